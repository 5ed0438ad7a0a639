/*
 * Reads the form and starts SmsSearchRunnable on a new thread behind a waiting dialog, but only
 * when validateSmsSearch passes. Blank search text gets an alert and starts nothing.
 */
package com.sk.activity.history;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class SmsSearchClickListener implements View.OnClickListener {
	final BetHistoryActivity activity;

	SmsSearchClickListener(BetHistoryActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.validateSmsSearch("SMS_SEARCH_MODE")) {
			activity.readSearchInputs();

			ProgressUtil.show(activity, "", activity.getResources().getString(
					R.string.label_waiting));
			new Thread(new SmsSearchRunnable(this)).start();
		}
	}
}
