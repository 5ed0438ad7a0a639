/*
 * Shows a waiting indicator, then starts ContactPickRunnable on a new thread, which opens the
 * contact picker and dismisses the indicator.
 */
package com.sk.activity.winning;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class ContactPickClickListener implements View.OnClickListener {
	final WinningResultActivity activity;
	ContactPickClickListener(WinningResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
		Thread thread = new Thread(new ContactPickRunnable(this));
		thread.start();
	}
}
