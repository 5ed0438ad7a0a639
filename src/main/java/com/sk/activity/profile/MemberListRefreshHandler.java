/*
 * Redraws MemberActivity's status list for any message it receives, without reading the message's
 * what code or data.
 */
package com.sk.activity.profile;

import android.os.Handler;
import android.os.Message;

class MemberListRefreshHandler extends Handler {

	final MemberActivity activity;

	MemberListRefreshHandler(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		activity.showStatusAdapter();
	}
}
