/*
 * Shows the outcome of AccountManagementActivity.submitChanges on the handler's thread: what 0
 * means the update succeeded, and any other value carries an error text under errorMsg.
 */
package com.sk.activity.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sk.utils.ApplicationData;
import com.vboss6.R;

class AccountHandler extends Handler {
	final AccountManagementActivity activity;
	
	AccountHandler(AccountManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == 0) {
			// Drops the cached member status list after a save, then clears the typed password.
			ApplicationData.getInstance().setMemberStatusList(null);
			activity.newPasswordInput.setText("");
			Toast.makeText(activity, R.string.message_memberAccount_saved, Toast.LENGTH_SHORT).show();
		} else {
	 		String errorMsg = msg.getData().getString("errorMsg");
	 		activity.showMessage(activity, R.string.alert_dialog_title, errorMsg);
		} 
	}
}
