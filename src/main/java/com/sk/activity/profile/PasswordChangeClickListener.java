/*
 * Validates the change-password form before submitting it. The three password fields and the
 * spinner's selected user are first copied into ChangePasswordActivity fields, which the
 * background submit then uses. The checks run in order: the current password must equal the stored
 * one, the new and confirm fields must not both be blank, and they must match exactly. Only when
 * all three pass does it show a waiting dialog and start PasswordChangeRunnable.
 */
package com.sk.activity.profile;

import android.view.View;

import com.sk.utils.ApplicationData;
import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class PasswordChangeClickListener implements View.OnClickListener {

	final ChangePasswordActivity activity;

	PasswordChangeClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.currentPassword = activity.currentPasswordInput.getText().toString();
		activity.newPassword = activity.newPasswordInput.getText().toString();
		activity.confirmValue = activity.confirmPasswordInput.getText().toString();
		activity.userId = activity.userSpinner.getSelectedItem().toString();

		if (!activity.currentPassword.equals(ApplicationData.getInstance().getUserPassword())) {
			activity.showMessage(activity, R.string.alert_dialog_title, R.string.error_invalid_password);
		} else if (activity.newPassword.trim().equals("") && activity.confirmValue.trim().equals("")) {
			activity.showMessage(activity, R.string.alert_dialog_title, R.string.error_newPassword_empty);
		} else if (!activity.newPassword.equals(activity.confirmValue)) {
			activity.showMessage(activity, R.string.alert_dialog_title, R.string.error_newPassword_not_match);
		} else {
			ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));

			new Thread(new PasswordChangeRunnable(this)).start();
		}
	}
}
