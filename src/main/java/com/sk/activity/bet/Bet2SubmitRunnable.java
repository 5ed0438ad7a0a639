/*
 * Holds the Bet2Activity directly; when run, it submits the bet and then calls
 * ProgressUtil.dismiss to close the waiting dialog.
 */
package com.sk.activity.bet;

import com.sk.utils.ProgressUtil;

class Bet2SubmitRunnable
implements Runnable {
    final Bet2Activity activity;

    Bet2SubmitRunnable(Bet2Activity bet2Activity) {
        this.activity = bet2Activity;
    }

    @Override
    public void run() {
        this.activity.submitBet();
        ProgressUtil.dismiss();
    }
}
