/*
 * Passes the selected username, the SMS field text, the order id and the receipt view's text to
 * the activity's sendSmsMessage with false as the last argument, then dismisses the waiting
 * indicator.
 */
package com.sk.activity.reprint;

import com.sk.utils.ProgressUtil;

class ReprintResultSendTask implements Runnable {

    final ReprintResultSendClickListener listener;

    ReprintResultSendTask(ReprintResultSendClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.activity.sendSmsMessage(listener.activity, listener.activity.selectedUsername, listener.activity.smsField.getText().toString(), listener.activity.orderId, listener.activity.receiptView.getText().toString(), false);

        ProgressUtil.dismiss();
    }
}
