/*
 * Sends the receipt text by SMS from a background thread, using the entered number, the selected
 * user and the order id. It then dismisses the waiting dialog.
 */
package com.sk.activity.bet;

import com.sk.utils.ProgressUtil;

class SendPhoneRunnable implements Runnable {
    final SendPhoneClickListener listener;

    SendPhoneRunnable(SendPhoneClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.sendSmsMessage(
                listener.activity,
                listener.activity.selectedUsername,
                listener.activity.smsEditText.getText().toString(),
                listener.activity.orderId,
                listener.activity.receiptView.getText().toString(),
                true
        );
        // The dialog is dismissed only after sendSmsMessage returns.
        ProgressUtil.dismiss();
    }
}
