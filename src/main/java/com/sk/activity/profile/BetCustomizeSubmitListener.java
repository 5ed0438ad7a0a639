/*
 * Handles the submit tap on BetCustomizeActivity. It compares the typed password with the stored
 * user password and shows an error dialog if they differ. If they match, it shows a waiting dialog
 * and runs BetCustomizeSubmitRunnable on a new thread.
 */
package com.sk.activity.profile;

import android.view.View;

import com.sk.utils.ApplicationData;
import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class BetCustomizeSubmitListener implements View.OnClickListener {

	final BetCustomizeActivity activity;

	BetCustomizeSubmitListener(BetCustomizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String password = ApplicationData.getInstance().getUserPassword();

		if (!password.equals(activity.passwordInput.getText().toString())) {
			activity.showMessage(activity, R.string.alert_dialog_title, R.string.error_invalid_password);
		} else {
			ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
			new Thread(new BetCustomizeSubmitRunnable(this)).start();
		}
	}
}
