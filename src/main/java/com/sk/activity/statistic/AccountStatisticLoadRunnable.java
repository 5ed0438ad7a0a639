/*
 * Runs fetchAccountStatistics on a worker thread, then dismisses the waiting indicator that
 * loadData showed before starting it.
 */
package com.sk.activity.statistic;

import com.sk.utils.ProgressUtil;

class AccountStatisticLoadRunnable implements Runnable {

	final AccountStatisticResultActivity activity;

	AccountStatisticLoadRunnable(AccountStatisticResultActivity activity) {
		this.activity = activity;
	}// end constructor

	@Override
	public void run() {
		
		activity.fetchAccountStatistics();
		ProgressUtil.dismiss();

	}// end run();

}// end class
