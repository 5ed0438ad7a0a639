/*
 * Worker-thread task for BetResultActivity. Every argument is read from the activity's fields when
 * run starts, not when the task is built, so they must be set before the thread starts.
 */
package com.sk.activity.bet;

import com.sk.utils.ProgressUtil;

class SendSmsNoRunnable implements Runnable {
    final BetResultActivity activity;

    SendSmsNoRunnable(BetResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sends the receipt by SMS to the stored smsNo on a worker thread, then closes the waiting
        // dialog.
        activity.sendSmsMessage(activity, activity.selectedUsername,
                activity.smsNo, activity.orderId, activity.receipt.getText(), true);
        ProgressUtil.dismiss();
    }
}
