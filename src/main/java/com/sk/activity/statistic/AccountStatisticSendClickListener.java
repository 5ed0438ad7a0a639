/*
 * Handles taps on the send button of the account statistics result screen: it checks that a phone
 * number was entered, then sends on a worker thread.
 */
package com.sk.activity.statistic;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class AccountStatisticSendClickListener implements View.OnClickListener{

	final AccountStatisticResultActivity activity;

	AccountStatisticSendClickListener(AccountStatisticResultActivity activity) {
		this.activity = activity;
	}// end constructor
	
	@Override
	public void onClick(View v) {

		String phone = activity.smsText.getText().toString();
		// A number made only of spaces counts as empty and shows an alert instead of starting the
		// thread.
		if (phone.trim().equals("")) {
			activity.showMessage(activity, R.string.alert_dialog_title, R.string.error_empty_phoneNo);

		} else {
			ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
			new Thread(new AccountStatisticSendRunnable(this)).start();
		}// end else

	}// end onClick();

}// end class
