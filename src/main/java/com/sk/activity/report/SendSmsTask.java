/*
 * Worker-thread step of the SMS send: it passes the untrimmed number field and the receipt view's
 * text to sendSmsCode, then closes the waiting dialog.
 */
package com.sk.activity.report;

import com.sk.utils.ProgressUtil;

class SendSmsTask implements Runnable {
    final SendSmsClickListener clickListener;

	SendSmsTask(SendSmsClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
    public void run() {
        clickListener.activity.sendSmsCode(clickListener.activity, clickListener.activity.smsInput.getText().toString(), clickListener.activity.receiptView.getText().toString());
        ProgressUtil.dismiss();
    }
}
