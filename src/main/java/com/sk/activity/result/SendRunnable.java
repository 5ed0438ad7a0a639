/*
 * Worker-thread task that sends the receipt view's text by SMS to the phone input's number through
 * the inherited sendSmsCode, then dismisses the dialog SendClickListener opened.
 */
package com.sk.activity.result;

import com.sk.utils.ProgressUtil;

class SendRunnable implements Runnable {

    final SendClickListener sendListener;

    SendRunnable(final SendClickListener sendListener) {
        this.sendListener = sendListener;
    }

    @Override
    public void run() {
        sendListener.activity.sendSmsCode(sendListener.activity, sendListener.activity.phoneInput.getText().toString(), sendListener.activity.receiptView.getText().toString());
        ProgressUtil.dismiss();
    }
}
