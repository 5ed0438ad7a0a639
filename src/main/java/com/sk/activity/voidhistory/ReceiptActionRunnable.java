package com.sk.activity.voidhistory;

import com.sk.utils.ProgressUtil;

class ReceiptActionRunnable implements Runnable {

	private final String type;
	private final String title;
	private final String content;
	final VoidHistoryResultActivity activity;

	ReceiptActionRunnable(VoidHistoryResultActivity activity, String type, String title, String content) {
		this.activity = activity;
		this.type = type;
		this.title = title;
		this.content = content;
	}

	public void run() {
		// A footer of exactly "BND" goes to rebuyBet2. Every other value goes to rebuyOrder.
		if(type.equals("BND")){
			activity.rebuyBet2(activity, title, content, type);
		}
		else{
			activity.rebuyOrder(activity, title, content, type);
		}
		// Dismisses the dialog shown by rebuy once the chosen call has returned.
		ProgressUtil.dismiss();
	}
}
