/*
 * Runs the activity's fetchResult on the worker thread, then dismisses the waiting indicator
 * whether the request succeeded or failed.
 */
package com.sk.activity.hlJackpotWinning;

import com.sk.utils.ProgressUtil;

class SubmitTask implements Runnable {

	final SubmitClickListener submitClickListener;

	SubmitTask(SubmitClickListener paramSubmitClickListener) {
		submitClickListener = paramSubmitClickListener;
	}

	@Override
	public void run() {

		submitClickListener.activity.fetchResult();
		ProgressUtil.dismiss();
	}
}
