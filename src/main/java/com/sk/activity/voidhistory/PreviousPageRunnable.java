/*
 * Worker-thread task that fetches the void history again for whatever page the listener's activity
 * now holds, using the parameters from buildParams.
 */
package com.sk.activity.voidhistory;

import com.sk.utils.ProgressUtil;

class PreviousPageRunnable implements Runnable {

	final ReceiptPageChangeListener pageListener;

	PreviousPageRunnable(ReceiptPageChangeListener pageListener) {
		this.pageListener = pageListener;
	}

	/**
	 * Worker thread. The page was already decremented by ReceiptPageChangeListener.
	 */
	public void run() {
		pageListener.activity.requestVoidHistory(pageListener.activity
				.buildParams());
		ProgressUtil.dismiss();
	}
}
