/*
 * When a bet field gains focus, it becomes the activity's current field, the activity's
 * hideKeyboard is called with it, and a new CustomKeyboard is built into activity.keyboard. For
 * rows other than the first two, that keyboard's mode is set from the length of the field's
 * cleaned code. The keyboard is then shown, and a ScrollToFocusRunnable is posted to bring the row
 * into view. Losing focus does nothing.
 */
package com.sk.activity.bet;

import android.util.Log;
import android.view.View;

import com.sk.view.keyboard.CustomKeyboard;
import com.sk.widget.custom.BetEditText;
import com.vboss6.R;

class BetFocusListener implements View.OnFocusChangeListener {
    final BetActivity activity;

    BetFocusListener(BetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        Log.d("BetActivity", "[BetOnFocus] onFocusChange : ");
        if (hasFocus) {
            final BetEditText betEditText = (BetEditText) v;
            final int index = betEditText.getIndex();
            activity.currentEditText = betEditText;
            activity.hideKeyboard(betEditText);
            // A new keyboard instance is built on every focus gain and replaces the one the other
            // listeners read from activity.keyboard.
            activity.keyboard = new CustomKeyboard(activity, R.xml.keyboard);
            Log.d("BetActivity", "[BetOnFocus] onFocusChange : index : "
                    + index + ", hasFocus : " + hasFocus);
            // hasFocus is already true here, so this reset always runs on focus gain.
            if (hasFocus) {
                betEditText.setPreviousKeyCode(-1);
                betEditText.setPreviousKeyCodeUnselect(false);
            }

            // Rows 0 and 1 keep the new keyboard's default mode. Other rows pick a mode from the
            // cleaned code length: 3 gives big, 4 gives small, 5 or 6 gives symbol, and any other
            // length sets no mode. For example, a cleaned "1234" gives small mode.
            if ((index != 0) && (1 != index)) {
                String betCode = betEditText.cleanBetCode(betEditText.getText().toString());
                if (betCode.length() == 3) {
                    (activity.keyboard).setBigMode(true);
                } else {
                    if (betCode.length() == 4) {
                        (activity.keyboard).setSmallMode(true);
                    } else {
                        if (betCode.length() == 5 || betCode.length() == 6) {
                            (activity.keyboard).setSymbolMode(true);
                        }
                    }
                }
            }

            (activity.keyboard).showKeyboard();
            // post queues the scroll on the scroll view's message queue, so it runs after this
            // focus callback returns.
            activity.scrollView.post(new ScrollToFocusRunnable(this, index, betEditText));
            Log.d("BetActivity", "[BetOnFocus] SHOW NEW KEYBOARD!!!!");
        }
    }
}
