/*
 * Worker-thread body for a next-page load: it requests the page number that
 * ReceiptPageChangeListener already advanced, then dismisses the waiting dialog.
 */
package com.sk.activity.voidhistory;

import com.sk.utils.ProgressUtil;

class NextPageRunnable implements Runnable {

	final ReceiptPageChangeListener pageListener;

	NextPageRunnable(ReceiptPageChangeListener pageListener) {
		this.pageListener = pageListener;
	}

	public void run() {
		pageListener.activity.requestVoidHistory(pageListener.activity
				.buildParams());
		ProgressUtil.dismiss();
	}
}
