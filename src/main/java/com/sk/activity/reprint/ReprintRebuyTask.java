/*
 * Worker-thread task for ReprintResultActivity. It resubmits the order held in the activity's
 * selectedUsername, orderEntry and currency fields, then closes the waiting dialog.
 */
package com.sk.activity.reprint;

import com.sk.utils.ProgressUtil;

class ReprintRebuyTask implements Runnable {

    final ReprintResultActivity activity;

    ReprintRebuyTask(ReprintResultActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Only the exact code BND takes the separate submit path, and currency must be non-null
        // here.
        if (activity.currency.equals("BND")) {
            activity.rebuyBet2(activity, activity.selectedUsername, activity.orderEntry, activity.currency);
        } else {
            activity.rebuyOrder(activity, activity.selectedUsername, activity.orderEntry, activity.currency);
        }
        // Reached after either branch, so one dismiss covers both paths.
        ProgressUtil.dismiss();
    }
}
