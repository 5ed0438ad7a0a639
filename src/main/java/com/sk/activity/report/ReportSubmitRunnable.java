/*
 * Sends the report request off the UI thread, then dismisses the waiting dialog that the click
 * listener opened.
 */
package com.sk.activity.report;

import com.sk.utils.ProgressUtil;

class ReportSubmitRunnable implements Runnable {

	final ReportSubmitClickListener listener;

	ReportSubmitRunnable(ReportSubmitClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.requestReport();
		ProgressUtil.dismiss();
	}
}
