/*
 * Worker-thread body for the rebuy action. Its values were read from the current receipt on the UI
 * thread.
 */
package com.sk.activity.voidhistory;

import com.sk.utils.ProgressUtil;

class ReceiptActionRunnable implements Runnable {

	private final String currency;
	private final String playerId;
	private final String orderEntry;
	final VoidHistoryResultActivity activity;

	ReceiptActionRunnable(VoidHistoryResultActivity activity, String currency, String playerId, String orderEntry) {
		this.activity = activity;
		this.currency = currency;
		this.playerId = playerId;
		this.orderEntry = orderEntry;
	}

	public void run() {
		// Only a currency equal to "BND" goes through rebuyBet2; every other value goes through
		// rebuyOrder.
		if(currency.equals("BND")){
			activity.rebuyBet2(activity, playerId, orderEntry, currency);
		}
		else{
			activity.rebuyOrder(activity, playerId, orderEntry, currency);
		}
		ProgressUtil.dismiss();
	}
}
