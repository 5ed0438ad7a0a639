/*
 * Handles taps on the send button of the bet statistics result screen, alerting when no phone
 * number is typed and otherwise sending on a worker thread.
 */
package com.sk.activity.statistic;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class BetResultSendClickListener implements View.OnClickListener{

	final BetStatisticResultActivity activity;

	BetResultSendClickListener(BetStatisticResultActivity activity) {
		this.activity = activity;
	}// end constructor
	
	@Override
	public void onClick(View v) {

		String phone = activity.smsText.getText().toString();
		// Text made only of spaces counts as empty.
		if (phone.trim().equals("")) {
			activity.showMessage(activity, R.string.alert_dialog_title, R.string.error_empty_phoneNo);

		} else {
			ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
			new Thread(new BetResultSendRunnable(this)).start();
		}// end else

	}// end onClick();

}// end class
