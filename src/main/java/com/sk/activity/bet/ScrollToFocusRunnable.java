/*
 * Scrolls the bet list so the focused row comes into view. BetFocusListener posts it after a field
 * gains focus.
 */
package com.sk.activity.bet;

import com.sk.widget.custom.BetEditText;

class ScrollToFocusRunnable implements Runnable {
    final BetFocusListener focusListener;
    private final int index;
    private final BetEditText editText;

    ScrollToFocusRunnable(BetFocusListener focusListener, int index, BetEditText editText) {
        this.focusListener = focusListener;
        this.index = index;
        this.editText = editText;
    }

    /**
     * The target is the top of the row before the focused one, minus two field heights, using
     * integer division. For example, a 5000-pixel bottom gives a row height of 100. Index 5 with a
     * 40-pixel field then gives 4×100 − 80 = 320.
     */
    @Override
    public void run() {
        // the scroll content holds 50 rows of equal height
        focusListener.activity.scrollView.smoothScrollTo(0,
                (index - 1 < 0 ? 0 : index - 1)
                        * (focusListener.activity.scrollView.getChildAt(0).getBottom() / 50)
                        - (editText.getHeight() * 2));
    }
}
