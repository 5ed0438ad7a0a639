/*
 * After each text change in a bet field, the activity's keyboard is replaced by a copy and shown
 * again when it reports that a refresh is needed. The before-change and on-change callbacks do
 * nothing.
 */
package com.sk.activity.bet;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class BetTextWatcher implements TextWatcher {
    final BetActivity activity;

    BetTextWatcher(BetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        android.util.Log.i("BetActivity", "afterTextChanged : " + editable.toString());
        // The copy is stored back in activity.keyboard, so every listener reading that field uses
        // the new instance from then on.
        if (activity.keyboard.isRefreshNeeded()) {
            activity.keyboard = activity.keyboard.copy();
            (activity.keyboard).showKeyboard();
            Log.d("BetActivity", "[BetInputTextWatcher] SHOW NEW KEYBOARD!!!!");
        }
    }
}
