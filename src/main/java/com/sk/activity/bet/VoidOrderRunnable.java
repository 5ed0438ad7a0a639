/*
 * Worker-thread task for BetResultActivity. receiptView, selectedUsername and orderId are read
 * from the activity when run starts, so they must be set before the thread is started.
 */
package com.sk.activity.bet;

import com.sk.utils.ProgressUtil;

class VoidOrderRunnable implements Runnable {
    final BetResultActivity activity;

    VoidOrderRunnable(BetResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs voidOrder on a worker thread with the displayed receipt, then closes the waiting
        // dialog.
        activity.voidOrder(activity, activity.receiptView, activity.selectedUsername, activity.orderId);
        ProgressUtil.dismiss();
    }
}
