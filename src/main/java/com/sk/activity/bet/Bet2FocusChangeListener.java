/*
 * Focus listener bound to a Bet2Activity; its focus callback does nothing, whether focus is gained
 * or lost.
 */
package com.sk.activity.bet;

import android.view.View;

class Bet2FocusChangeListener
implements View.OnFocusChangeListener {
    final Bet2Activity activity;

    Bet2FocusChangeListener(Bet2Activity bet2Activity) {
        this.activity = bet2Activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }
}
