/*
 * Runs the activity's password change submit off the UI thread, then dismisses the waiting dialog
 * that the click listener opened.
 */
package com.sk.activity.profile;

import com.sk.utils.ProgressUtil;

class PasswordChangeRunnable implements Runnable {

	final PasswordChangeClickListener listener;

	PasswordChangeRunnable(PasswordChangeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.submitPasswordChange();
		ProgressUtil.dismiss();
	}
}
