/*
 * Runs fetchBetStatistics on a worker thread, then dismisses the waiting indicator that the submit
 * click listener showed.
 */
package com.sk.activity.statistic;

import com.sk.utils.ProgressUtil;

class BetStatisticSubmitRunnable implements Runnable{

	final BetStatisticSubmitClickListener listener;
	
	BetStatisticSubmitRunnable(BetStatisticSubmitClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		this.listener.activity.fetchBetStatistics();
		
		ProgressUtil.dismiss();
		
	}// end run();

}// end class
