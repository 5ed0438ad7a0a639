package com.sk.activity.reprint;

import com.sk.utils.ProgressUtil;

class ReprintResultLookupTask implements Runnable {

    final ReprintResultActivity activity;

    ReprintResultLookupTask(ReprintResultActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Loads the receipt into receiptText, then closes the waiting indicator.
        activity.loadReceipt(activity, activity.receiptText, activity.orderId, activity.selectedUsername);
        ProgressUtil.dismiss();
    }
}
