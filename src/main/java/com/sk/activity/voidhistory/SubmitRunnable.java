/*
 * Worker-thread body for the first query: it sends page 1 of the collected selection, and
 * VoidHistoryHandler receives the outcome.
 */
package com.sk.activity.voidhistory;

import com.sk.utils.ProgressUtil;

class SubmitRunnable implements Runnable {

	final SubmitClickListener submitListener;

	SubmitRunnable(SubmitClickListener submitListener) {
		this.submitListener = submitListener;
	}

	public void run() {
		submitListener.activity.requestVoidHistory(submitListener.activity
				.buildParams());
		ProgressUtil.dismiss();
	}
}
