/*
 * Runs the search like PageSearchRunnable but in SMS mode, so buildSearchParams sends the text
 * under sms instead of pn.
 */
package com.sk.activity.history;

import com.sk.utils.ProgressUtil;

class SmsSearchRunnable implements Runnable {
	final SmsSearchClickListener listener;

	SmsSearchRunnable(SmsSearchClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.activity.search("SMS_SEARCH_MODE", listener.activity
				.buildSearchParams("SMS_SEARCH_MODE"));
		ProgressUtil.dismiss();
	}
}
