package com.sk.activity.bet;

import android.text.Layout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sk.widget.custom.BetEditText;

/**
 * Places the cursor at the touched character instead of at the end.
 */
class BetCursorTouchListener implements View.OnTouchListener {
    final BetActivity activity;

    // Set on a touch down that went on to the focused field's own handling; the rest of that
    // touch goes on to it too.
    private boolean ownTouch;

    BetCursorTouchListener(BetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v instanceof EditText) {
                EditText edittext = (EditText) v;

                activity.currentEditText = (BetEditText) edittext;

                // place the cursor where the field was touched
                Layout layout = edittext.getLayout();
                // Scroll offsets are added so that touches on a scrolled field map to the right
                // character.
                float x = event.getX() + edittext.getScrollX();
                int offset = layout.getOffsetForHorizontal(
                        layout.getLineForVertical((int) (event.getY() + edittext
                                .getScrollY())), x);
                edittext.setSelection(offset);

                // An already focused field returns false so its own touch handling still runs. The
                // keyboard is not re-shown for that event.
                ownTouch = edittext.hasFocus();
                if (ownTouch) {
                    return false;
                } else {
                    v.requestFocus();
                }
            }
            (activity.keyboard).showKeyboard();
            Log.d("BetActivity",
                    "[BetInputOnTouchListener2] SHOW NEW KEYBOARD!!!!");
        }

        Log.d("BetActivity", ((EditText) v).getText().toString());

        return !ownTouch;
    }
}
