/*
 * Runs on the main looper and turns fetchResult's message into UI: when what is 0 it opens
 * DrawResult2Activity with resultText as the displayResult extra, otherwise it shows the errorMsg
 * text in an alert.
 */
package com.sk.activity.result;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vboss6.R;

class ResultHandler extends Handler {

    final DrawResultActivity activity;

    ResultHandler(final DrawResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d(DrawResultActivity.class.getSimpleName(), "Draw Result Activity Handler");
        Intent intent;
        if (msg.what == 0) {
            intent = new Intent(activity, DrawResult2Activity.class);
            intent.putExtra("displayResult", activity.resultText);
            activity.startActivity(intent);
        } else {
            activity.showMessage(activity, R.string.alert_dialog_title, msg.getData().getString("errorMsg"));
        }
    }
}
