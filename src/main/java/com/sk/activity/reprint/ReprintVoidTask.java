/*
 * Worker-thread task for ReprintResultActivity. receiptView, selectedUsername and orderId are read
 * from the activity when run starts, so they must be set before the task is started.
 */
package com.sk.activity.reprint;

import com.sk.utils.ProgressUtil;

class ReprintVoidTask implements Runnable {

    final ReprintResultActivity activity;

    ReprintVoidTask(ReprintResultActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Voids the order, whose result text goes into receiptView, then closes the waiting indicator.
        activity.voidOrder(activity, activity.receiptView, activity.selectedUsername, activity.orderId);
        ProgressUtil.dismiss();
    }
}
