/*
 * Handles the Message that BetActivity.submitBet sends. When what is 0, it opens BetResultActivity
 * with the receipt text, the activity's orderId and selectedUsername, bMode "b1" and the SMS
 * number if the reply had one, then finishes BetActivity. Any other what shows the bundle's
 * errorMsg in an alert. orderId and selectedUsername are read from the activity, which submitBet
 * set before sending.
 */
package com.sk.activity.bet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.vboss6.R;

class BetMessageHandler
extends Handler {
    final BetActivity activity;

    BetMessageHandler(BetActivity betActivity) {
        this.activity = betActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;
        Bundle bundle = message.getData();
        if (what == 0) {
            Intent intent = new Intent(this.activity, BetResultActivity.class);
            intent.putExtra("receiptContent", bundle.getString("contentMsg"));
            intent.putExtra("orderId", this.activity.orderId);
            intent.putExtra("selectedUsername", this.activity.selectedUsername);
            intent.putExtra("viewTitle", R.string.view_bet_receipt);
            intent.putExtra("bMode", "b1");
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
