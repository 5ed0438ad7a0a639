package com.sk.activity.history;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

/**
 * Click handler for the SMS button on BetHistoryResultActivity. It checks the phone field, then
 * sends on a worker thread.
 */
class SendSmsClickListener implements View.OnClickListener {
	final BetHistoryResultActivity activity;
	
	SendSmsClickListener(BetHistoryResultActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// A blank or whitespace-only number is rejected with an alert before any thread or dialog
		// starts.
		if (activity.smsEdit.getText().toString().trim().equals("")) {
			activity.showMessage(activity, R.string.alert_dialog_title, R.string.error_empty_phoneNo);
		} else {
			// The dialog is shown here on the UI thread; SendSmsRunnable dismisses it when the
			// send returns.
			ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
			new Thread(new SendSmsRunnable(this)).start();
		}	
	}
}
