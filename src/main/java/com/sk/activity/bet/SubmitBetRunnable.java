/*
 * Runs submitBet off the UI thread, then dismisses the waiting dialog shown for F6.
 */
package com.sk.activity.bet;

import com.sk.utils.ProgressUtil;

class SubmitBetRunnable implements Runnable {
    final BetKeyListener keyListener;

    SubmitBetRunnable(BetKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public void run() {
        keyListener.activity.submitBet();
        ProgressUtil.dismiss();
    }
}
