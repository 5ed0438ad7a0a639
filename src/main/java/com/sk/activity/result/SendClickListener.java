/*
 * Click handler for the send button of DrawResult2Activity: it rejects an empty phone number with
 * an alert, otherwise shows a waiting dialog and starts SendRunnable on a new thread.
 */
package com.sk.activity.result;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class SendClickListener implements android.view.View.OnClickListener {

    final DrawResult2Activity activity;

    SendClickListener(final DrawResult2Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String phone = activity.phoneInput.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty.
        if (phone.equals("")) {
            activity.showMessage(activity, R.string.alert_dialog_title, R.string.error_empty_phoneNo);
        } else {
            ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
            new Thread(new SendRunnable(this)).start();
        }
    }
}
