/*
 * Handles the result Message of a Bet2Activity submission. When what is 0, it opens
 * BetResultActivity with the receipt text, the activity's betId and selectedUserId, bMode "b2" and
 * any SMS number from the bundle, then finishes the activity. Any other what shows the bundle's
 * errorMsg in an alert.
 */
package com.sk.activity.bet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.vboss6.R;

class Bet2MessageHandler
extends Handler {
    final Bet2Activity activity;

    Bet2MessageHandler(Bet2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;
        Bundle bundle = message.getData();
        if (what == 0) {
            Intent intent = new Intent(this.activity, BetResultActivity.class);
            intent.putExtra("receiptContent", bundle.getString("contentMsg"));
            intent.putExtra("orderId", this.activity.betId);
            intent.putExtra("selectedUsername", this.activity.selectedUserId);
            intent.putExtra("viewTitle", R.string.view_bet_receipt);
            intent.putExtra("bMode", "b2");
            // bMode "b2" is what makes the receipt screen's back and home actions lead to
            // Bet2Activity.
            if (bundle.containsKey("BetActivity.smsNo")) {
                intent.putExtra("smsNo", bundle.getString("BetActivity.smsNo"));
            }
            this.activity.startActivity(intent);
            this.activity.finish();
        } else {
            this.activity.showMessage(this.activity, R.string.alert_dialog_title, bundle.getString("errorMsg"));
        }
    }
}
