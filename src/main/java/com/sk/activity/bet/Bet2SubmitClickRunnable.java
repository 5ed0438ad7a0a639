/*
 * Thread body for Bet2SubmitClickListener: calls the activity's submitBet, then calls
 * ProgressUtil.dismiss to close the waiting dialog that the listener showed.
 */
package com.sk.activity.bet;

import com.sk.utils.ProgressUtil;

class Bet2SubmitClickRunnable
implements Runnable {
    final Bet2SubmitClickListener clickListener;

    Bet2SubmitClickRunnable(Bet2SubmitClickListener bet2SubmitClickListener) {
        this.clickListener = bet2SubmitClickListener;
    }

    @Override
    public void run() {
        this.clickListener.activity.submitBet();
        ProgressUtil.dismiss();
    }
}
