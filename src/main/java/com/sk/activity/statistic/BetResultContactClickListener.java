/*
 * Handles taps on the contact button of the bet statistics result screen by showing a waiting
 * indicator and starting a worker thread that opens the contact picker.
 */
package com.sk.activity.statistic;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class BetResultContactClickListener implements View.OnClickListener {

	final BetStatisticResultActivity activity;
	
	BetResultContactClickListener(BetStatisticResultActivity activity) {
		this.activity = activity;
	}// end constructor
	
	@Override
	public void onClick(View v) {
		ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
		new Thread(new BetResultContactRunnable(this)).start();

	}// end onClick();

}// end class
