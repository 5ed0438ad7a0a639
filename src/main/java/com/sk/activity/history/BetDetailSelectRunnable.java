/*
 * Runs on a worker thread: it stores the tapped row's BetDetail in the activity's
 * selectedBetDetail, then calls queryBetDetail, so the query sees the new selection.
 */
package com.sk.activity.history;

import com.sk.activity.model.BetDetail;

class BetDetailSelectRunnable implements Runnable {
	private final int position;
	final BetDetailItemClickListener parent;
	BetDetailSelectRunnable(BetDetailItemClickListener parent, int position){
		this.parent = parent;
		this.position = position;
	}
	public void run() {
		parent.activity.selectedBetDetail = (BetDetail) parent.activity.resultList.getAdapter()
				.getItem(position);
		parent.activity.queryBetDetail();
	}
}
