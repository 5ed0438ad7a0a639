/*
 * Worker-thread task for VoidResultActivity that reorders using the activity's selectedUsername,
 * orderEntry and currency fields as they are when run starts.
 */
package com.sk.activity.bet;

import com.sk.utils.ProgressUtil;

/**
 * Runs rebuyOrder off the UI thread, then closes the waiting dialog.
 */
class RebuyRunnable
implements Runnable {
    final VoidResultActivity owner;

    RebuyRunnable(VoidResultActivity voidResultActivity) {
        this.owner = voidResultActivity;
    }

    @Override
    public void run() {
        this.owner.rebuyOrder(this.owner, this.owner.selectedUsername, this.owner.orderEntry, this.owner.currency);
        // Runs only after rebuyOrder returns, so the dialog stays up for the whole request.
        ProgressUtil.dismiss();
    }
}
