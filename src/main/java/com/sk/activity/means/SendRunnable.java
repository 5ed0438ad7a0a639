/*
 * Passes the phone number and the receipt text currently shown to the inherited sendSmsCode on a
 * worker thread, then closes the waiting dialog.
 */
package com.sk.activity.means;

import com.sk.utils.ProgressUtil;

class SendRunnable implements Runnable {
	final SendClickListener listener;

	SendRunnable(SendClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.activity.sendSmsCode(listener.activity, listener.activity.phoneEditText.getText().toString(),
				listener.activity.receiptText.getText().toString());
		ProgressUtil.dismiss();

	}

}
