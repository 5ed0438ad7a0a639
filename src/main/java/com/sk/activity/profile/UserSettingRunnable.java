/*
 * Submits UserSettingActivity's settings off the UI thread, then dismisses the waiting dialog that
 * the click listener opened.
 */
package com.sk.activity.profile;

import com.sk.utils.ProgressUtil;

class UserSettingRunnable implements Runnable {

	final UserSettingClickListener listener;

	UserSettingRunnable(UserSettingClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.submitSettings();
		ProgressUtil.dismiss();
	}
}
