/*
 * Background job that loads the receipt for one order number through the owning activity, then
 * dismisses the waiting indicator shown by the click listener.
 */
package com.sk.activity.reprint;

import com.sk.activity.model.NumberHistory;
import com.sk.utils.ProgressUtil;

class OrderSummaryReprintTask implements Runnable {

    private final NumberHistory numberHistory;
    final OrderSummaryItemClickListener listener;

    OrderSummaryReprintTask(OrderSummaryItemClickListener listener, NumberHistory numberHistory) {
        this.listener = listener;
        this.numberHistory = numberHistory;
    }

    public void run() {

        listener.activity.loadReceipt(numberHistory.number);

        // Reached only after loadReceipt returns.
        ProgressUtil.dismiss();
    }
}
