/*
 * Carries the arguments of a single-number void onto a worker thread. It runs
 * OrderResultActivity.voidNumber, which posts the result to the handler, and then dismisses the
 * progress dialog that startVoidNumber showed.
 */
package com.sk.activity;

import android.widget.TextView;

import com.sk.model.PrintTemplate;
import com.sk.model.ReceiptLine;
import com.sk.utils.ProgressUtil;

class VoidTaskRunnable implements Runnable {
    final OrderResultActivity activity;
    private final TextView view;
    private final ReceiptLine textInfo;
    private final PrintTemplate record;
    private final String username;
    private final String orderId;

    VoidTaskRunnable(OrderResultActivity activity, TextView view, ReceiptLine textInfo, PrintTemplate record, String username, String orderId) {
        this.activity = activity;
        this.view = view;
        this.textInfo = textInfo;
        this.record = record;
        this.username = username;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        this.activity.voidNumber(this.view, this.textInfo, this.record, this.username, this.orderId);
        // Dismissal comes after the post, so the dialog closes once the result is queued, even
        // when the void reported an error.
        ProgressUtil.dismiss();
    }
}
