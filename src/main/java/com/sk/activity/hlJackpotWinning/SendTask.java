/*
 * Passes the phone field's text and the receipt text to the activity's sendSmsCode, then dismisses
 * the waiting indicator shown by SendClickListener; the phone text is read again here, untrimmed.
 */
package com.sk.activity.hlJackpotWinning;

import com.sk.utils.ProgressUtil;

class SendTask implements Runnable {

	final SendClickListener sendClickListener;

	SendTask(SendClickListener paramSendClickListener) {
		sendClickListener = paramSendClickListener;
	}

	@Override
	public void run() {
		sendClickListener.activity.sendSmsCode(sendClickListener.activity,  sendClickListener.activity.phoneInput.getText().toString(), sendClickListener.activity.receiptView.getText().toString());
		ProgressUtil.dismiss();

	}

}
