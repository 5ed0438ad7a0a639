/*
 * Checks the SMS number field when clicked. Empty or whitespace-only input shows an empty-number
 * alert. Any other input shows a waiting dialog and sends the receipt on a new thread through
 * SendSmsTask.
 */
package com.sk.activity.report;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class SendSmsClickListener implements View.OnClickListener {
    final ReportResultActivity activity;

	SendSmsClickListener(ReportResultActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View view) {
        if(activity.smsInput.getText().toString().trim().equals("")){
            activity.showMessage(activity, R.string.alert_dialog_title, R.string.error_empty_phoneNo);
        } else {
            ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
            new Thread(new SendSmsTask(this)).start();
        }
    }
}
