/*
 * Reports the password change result on ChangePasswordActivity. A what of 0 clears all three
 * password fields and shows a saved toast; any other value shows a dialog with the "errorMsg"
 * string from the message data.
 */
package com.sk.activity.profile;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vboss6.R;

class PasswordChangeHandler extends Handler {

	final ChangePasswordActivity activity;

	PasswordChangeHandler(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == 0) {
			activity.currentPasswordInput.setText("");
			activity.newPasswordInput.setText("");
			activity.confirmPasswordInput.setText("");

			Toast.makeText(activity, R.string.message_newPassword_saved, Toast.LENGTH_SHORT).show();
		} else {
			String errorMsg = msg.getData().getString("errorMsg");

			activity.showMessage(activity, R.string.alert_dialog_title, errorMsg);
		}
	}
}
