/*
 * Checks the SMS number field, then starts SendRunnable on a worker thread behind the waiting
 * dialog.
 */
package com.sk.activity.voidhistory;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class SendClickListener implements View.OnClickListener {
	final VoidHistoryResultActivity activity;

	SendClickListener(VoidHistoryResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		// A number made only of spaces counts as empty and shows an alert instead of sending.
		if (activity.smsText.getText().toString().trim().equals("")) {
			activity.showMessage(activity, R.string.alert_dialog_title,
					R.string.error_empty_phoneNo);
		} else {
			ProgressUtil.show(activity, "", activity
					.getResources().getString(R.string.label_waiting));
			new Thread(new SendRunnable(this)).start();
		}
	}
}
