/*
 * Checks the SMS field before sending the reprinted receipt. A blank or whitespace-only entry
 * shows an error alert; otherwise a waiting indicator appears and ReprintResultSendTask runs on a
 * new thread.
 */
package com.sk.activity.reprint;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class ReprintResultSendClickListener implements View.OnClickListener {

    final ReprintResultActivity activity;

    ReprintResultSendClickListener(ReprintResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.smsField.getText().toString().trim().equals("")) {
            activity.showMessage(activity, R.string.alert_dialog_title, R.string.error_empty_phoneNo);
        } else {
            ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
            new Thread(new ReprintResultSendTask(this)).start();

        }
    }
}
