/*
 * Runs the activity's profile submit off the UI thread, then dismisses the waiting dialog that the
 * click listener opened before starting it.
 */
package com.sk.activity.profile;

import com.sk.utils.ProgressUtil;

class BetCustomizeSubmitRunnable implements Runnable {

	final BetCustomizeSubmitListener listener;

	BetCustomizeSubmitRunnable(BetCustomizeSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.submitProfile();
		ProgressUtil.dismiss();
	}
}
