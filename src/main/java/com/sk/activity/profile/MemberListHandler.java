/*
 * Reacts to a result message for MemberActivity's member status list. A what of 0 shows the status
 * list; any other value shows an alert with the "errorMsg" string from the message data.
 */
package com.sk.activity.profile;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sk.utils.DialogHelper;
import com.vboss6.R;

class MemberListHandler extends Handler {

	final MemberActivity activity;

	MemberListHandler(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("MemberActivity", "Member Activity Handler");

		if (msg.what == 0) {
			activity.showStatusAdapter();
		} else {
			String errorMsg = msg.getData().getString("errorMsg");
			DialogHelper.showAlert(activity, R.string.alert_dialog_title, errorMsg);
		}
	}

}
