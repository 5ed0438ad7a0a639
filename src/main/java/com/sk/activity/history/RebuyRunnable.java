package com.sk.activity.history;

import com.sk.utils.ProgressUtil;

/**
 * Worker-thread task for BetHistoryResultActivity that reorders one history entry and then closes
 * the waiting dialog.
 */
class RebuyRunnable implements Runnable {
	/**
	 * Copied in at construction, so later changes on the activity do not alter which order is
	 * rebought.
	 */
	private final String currency, orderEntry, playerId;
	final BetHistoryResultActivity activity;
	
	RebuyRunnable(BetHistoryResultActivity activity, String currency, String orderEntry, String playerId){
		this.activity = activity;
		this.currency = currency;
		this.orderEntry = orderEntry;
		this.playerId = playerId;
	}
	
	public void run() {
		// currency must be non-null because equals is called on it. BND has its own result view;
		// every other currency uses rebuyOrder.
		if (currency.equals("BND")) {
			activity.rebuyBet2(activity, playerId, orderEntry, currency);
		} else {
			activity.rebuyOrder(activity, playerId, orderEntry, currency);
		}
		ProgressUtil.dismiss();
	}	
}
