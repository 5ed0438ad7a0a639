/*
 * On a click, shows a waiting dialog over the Bet2Activity, then starts a new thread running
 * Bet2SubmitClickRunnable, so the bet is submitted away from the UI thread.
 */
package com.sk.activity.bet;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class Bet2SubmitClickListener
implements View.OnClickListener {
    final Bet2Activity activity;

    Bet2SubmitClickListener(Bet2Activity bet2Activity) {
        this.activity = bet2Activity;
    }

    @Override
    public void onClick(View view) {
        ProgressUtil.show(this.activity, "", this.activity.getResources().getString(R.string.label_waiting));
        new Thread(new Bet2SubmitClickRunnable(this)).start();
    }
}
