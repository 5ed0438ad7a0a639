/*
 * Handles taps on the contact button of the account statistics result screen by showing a waiting
 * indicator and starting a worker thread that opens the contact picker.
 */
package com.sk.activity.statistic;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class AccountStatisticContactClickListener implements View.OnClickListener {

	final AccountStatisticResultActivity activity;
	
	AccountStatisticContactClickListener(AccountStatisticResultActivity activity) {
		this.activity = activity;
	}// end constructor
	
	@Override
	public void onClick(View v) {
		ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
		new Thread(new AccountStatisticContactRunnable(this)).start();

	}// end onClick();

}// end class
