/*
 * On touch down in a bet field, the cursor moves to the end of the text, the field becomes the
 * activity's current field, focus is requested and the custom keyboard is shown.
 */
package com.sk.activity.bet;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sk.widget.custom.BetEditText;

class BetTouchListener implements View.OnTouchListener {
    final BetActivity activity;

    BetTouchListener(BetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v instanceof EditText) {
                EditText edittext = (EditText) v;
                // The cursor always goes to the end, wherever the field was touched.
                edittext.setSelection(edittext.getText().toString().length());
                activity.currentEditText = (BetEditText) edittext;
            }
            v.requestFocus();
            (activity.keyboard).showKeyboard();
            Log.d("BetActivity",
                    "[BetInputOnTouchListener] SHOW NEW KEYBOARD!!!!");
        }

        Log.d("BetActivity", ((EditText) v).getText().toString());

        // Every touch action is reported as handled, so the EditText's own touch handling,
        // including its cursor placement, never runs.
        return true;
    }
}
