/*
 * Turns the outcome of a reprint search into the next screen. A message with what 0 carries a
 * number history list, a page history list, or neither. Either list opens the matching summary
 * list activity. With neither, a single order's fields are read from the activity and sent to the
 * void or reprint result screen, depending on voidMode. Any other what value shows the bundle's
 * errorMsg string in an alert.
 */
package com.sk.activity.reprint;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sk.activity.bet.VoidResultActivity;
import com.sk.activity.model.NumberHistory;
import com.sk.activity.model.PageHistory;
import com.vboss6.R;

import java.util.ArrayList;

class ReprintHandler extends Handler {

    final ReprintActivity activity;

    ReprintHandler(ReprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // what 0 marks success; every nonzero value takes the same error path.
        if (msg.what == 0) {
            Intent intent;

            // getParcelableArrayList returns null when the key is absent, which selects the branch
            // below. If both lists are present, the number history list wins.
            ArrayList<NumberHistory> numberHistoryList = msg.getData().getParcelableArrayList("ReprintActivity.numberHistoryHolder");
            ArrayList<PageHistory> pageHistoryList = msg.getData().getParcelableArrayList("ReprintActivity.pageHistoryHolder");

            // A list result opens the matching summary list; otherwise the single order is shown directly.
            if(numberHistoryList != null){
                intent = new Intent(activity, OrderSummaryListActivity.class);
                intent.putExtra("ReprintActivity.numberHistoryHolder", numberHistoryList);
                // Every target screen receives the activity's selectedPid under the
                // selectedUsername key.
                intent.putExtra("selectedUsername", activity.selectedPid);
            } else if(pageHistoryList != null){
                intent = new Intent(activity, PageSummaryListActivity.class);
                intent.putExtra("ReprintActivity.pageHistoryHolder", pageHistoryList);
                intent.putExtra("selectedUsername", activity.selectedPid);
            } else {
                // With neither list present, void mode sends the same order fields to VoidResultActivity
                // instead of the reprint result.
                if(activity.voidMode){
                    intent = new Intent(activity, VoidResultActivity.class);
                    intent.putExtra("viewTitle", R.string.view_void);
                } else {
                    intent = new Intent(activity, ReprintResultActivity.class);
                    intent.putExtra("viewTitle", R.string.view_reprint);
                }

                intent.putExtra("orderId", activity.pageId);
                intent.putExtra("receiptContent", activity.receiptContent);
                intent.putExtra("orderEntry", activity.orderEntry);
                intent.putExtra("orderStatus", activity.orderStatus);
                intent.putExtra("currency", activity.currency);
                intent.putExtra("selectedUsername", activity.selectedPid);
            }

            activity.startActivity(intent);
        } else {
            String errorMsg = msg.getData().getString("errorMsg");
            activity.showMessage(activity, R.string.alert_dialog_title, errorMsg);
        }
    }
}
