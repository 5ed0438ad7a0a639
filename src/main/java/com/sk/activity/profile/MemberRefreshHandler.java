/*
 * Redraws MemberActivity's profile settings list for any message it receives, without checking the
 * message's what code or data.
 */
package com.sk.activity.profile;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class MemberRefreshHandler extends Handler {

	final MemberActivity activity;

	MemberRefreshHandler(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("MemberActivity", "Member Activity Handler");

		activity.showProfileAdapter();
	}
}
