/*
 * Passes the phone field and the receipt text to sendSmsCode on a background thread, then
 * dismisses the waiting indicator.
 */
package com.sk.activity.winning;

import com.sk.utils.ProgressUtil;

class SendRunnable implements Runnable {
	final SendClickListener onClickListener;
	SendRunnable(SendClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	
	@Override
	public void run() {
		// The phone number is read again here without trimming.
		onClickListener.activity.sendSmsCode(onClickListener.activity,
			onClickListener.activity.phoneEdit.getText().toString(), onClickListener.activity.receiptText.getText().toString());
		ProgressUtil.dismiss();
	}
}
