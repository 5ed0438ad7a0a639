/*
 * When the view gains focus, the custom keyboard is hidden.
 */
package com.sk.activity.bet;

import android.view.View;

class KeyboardFocusListener implements View.OnFocusChangeListener {
    final BetActivity activity;

    KeyboardFocusListener(BetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            // activity.keyboard can still be null before any bet field has built one.
            if (activity.keyboard != null) {
                activity.keyboard.hideKeyboard();
            }
        }
    }
}
