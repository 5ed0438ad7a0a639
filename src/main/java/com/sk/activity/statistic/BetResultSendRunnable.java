/*
 * On a worker thread, passes the typed phone number and the shown bet result text to the
 * activity's sendSmsCode, then dismisses the waiting indicator.
 */
package com.sk.activity.statistic;

import com.sk.utils.ProgressUtil;

class BetResultSendRunnable implements Runnable {

	final BetResultSendClickListener listener;

	BetResultSendRunnable(BetResultSendClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		
		listener.activity.sendSmsCode (listener.activity,listener.activity.smsText.getText().toString()
				, listener.activity.receiptView.getText().toString());
		
		ProgressUtil.dismiss();

	}// end run();

}// end class
