package com.sk.activity.history;

import com.sk.utils.ProgressUtil;

class ShowResultRunnable implements Runnable {
	private final String currency, dateFrom, dateTo;
	final BetHistoryResultActivity activity;
	
	ShowResultRunnable(BetHistoryResultActivity activity, String currency, String dateFrom, String dateTo){
		this.activity = activity;
		this.currency = currency;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
	}
	
	public void run() {
		// currency must be non-null because equals is called on it. BND has its own result view;
		// every other currency uses rebuyOrder.
		if (currency.equals("BND")) {
			activity.rebuyBet2(activity, dateTo, dateFrom, currency);
		} else {
			activity.rebuyOrder(activity, dateTo, dateFrom, currency);
		}
		ProgressUtil.dismiss();
	}	
}
