/*
 * Checks that a phone number was typed, then shows the waiting dialog and sends the receipt on a
 * new thread through SendPhoneRunnable.
 */
package com.sk.activity.bet;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class SendPhoneClickListener implements View.OnClickListener {
    final BetResultActivity activity;

    SendPhoneClickListener(BetResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // A blank or whitespace-only number shows an error, and no thread is started.
        if (activity.smsEditText.getText().toString().trim().equals("")) {
            activity.showMessage(activity, R.string.alert_dialog_title, R.string.error_empty_phoneNo);
            return;
        }
        ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
        new Thread(new SendPhoneRunnable(this)).start();
    }
}
