package com.sk.activity.reprint;

import com.sk.utils.ProgressUtil;

class ReprintResultLookupTask implements Runnable {

    final ReprintResultActivity activity;

    ReprintResultLookupTask(ReprintResultActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Loads the receipt into receiptView, then closes the waiting indicator.
        activity.voidOrder(activity, activity.receiptView, activity.selectedUsername, activity.orderId);
        ProgressUtil.dismiss();
    }
}
