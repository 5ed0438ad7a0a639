/*
 * Handler that answers any message by opening ReprintResultActivity with the receipt fields held
 * by the page summary activity. It runs on the Looper of the thread that created it.
 */
package com.sk.activity.reprint;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.vboss6.R;

class PageSummaryHandler extends Handler {

    final PageSummaryListActivity activity;

    PageSummaryHandler(PageSummaryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The message content is ignored. pageId, receiptContent and the other fields must already
        // be set on the activity before the message is sent.
        Intent myIntent = new Intent(activity, ReprintResultActivity.class);
        myIntent.putExtra("viewTitle", R.string.view_reprint);
        myIntent.putExtra("orderId", activity.pageId);
        myIntent.putExtra("receiptContent", activity.receiptContent);
        myIntent.putExtra("orderEntry", activity.orderEntry);
        myIntent.putExtra("orderStatus", activity.orderStatus);
        myIntent.putExtra("currency", activity.currency);
        myIntent.putExtra("selectedUsername", activity.selectedUsername);
        activity.startActivity(myIntent);
    }
}
