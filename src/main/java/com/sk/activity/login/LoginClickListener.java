package com.sk.activity.login;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

/**
 * Validates the form and, if it passes, shows a waiting indicator and runs login on a new thread,
 * keeping the network call off the main thread.
 */
class LoginClickListener implements android.view.View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (this.activity.validateInput()) {
			ProgressUtil.show(this.activity, "", this.activity.getResources().getString(R.string.label_waiting));
			
			Thread t = new Thread(new LoginRunnable(this));
			t.start();
		}

	}

}
