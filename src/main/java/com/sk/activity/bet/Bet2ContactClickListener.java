/*
 * On a click, shows a waiting dialog over the Bet2Activity, then starts a new thread running
 * Bet2ContactPickRunnable, which reaches the activity through this listener.
 */
package com.sk.activity.bet;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class Bet2ContactClickListener
implements View.OnClickListener {
    final Bet2Activity activity;

    Bet2ContactClickListener(Bet2Activity bet2Activity) {
        this.activity = bet2Activity;
    }

    @Override
    public void onClick(View view) {
        ProgressUtil.show(this.activity, "", this.activity.getResources().getString(R.string.label_waiting));
        new Thread(new Bet2ContactPickRunnable(this)).start();
    }
}
