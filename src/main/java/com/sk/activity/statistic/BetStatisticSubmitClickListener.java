/*
 * Handles the bet statistics submit button: captures the chosen filters on the main thread, shows
 * a waiting indicator and runs the fetch on a worker thread.
 */
package com.sk.activity.statistic;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class BetStatisticSubmitClickListener implements View.OnClickListener{

	final BetStatisticActivity activity;
	
	BetStatisticSubmitClickListener(BetStatisticActivity activity) {
		this.activity = activity;
	}// end constructor

	@Override
	public void onClick(android.view.View v) {
		
		//get data from user
		this.activity.readSelections();
		
		ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
		
		new Thread(new BetStatisticSubmitRunnable(this)).start();
		
	}// end onClick();
	
}// end class
