/*
 * Reacts to a tap on a bet-detail row by starting a new thread that runs BetDetailSelectRunnable
 * for the tapped position, so the query does not run on the UI thread.
 */
package com.sk.activity.history;

import android.view.View;
import android.widget.AdapterView;

class BetDetailItemClickListener implements AdapterView.OnItemClickListener{
	final BetHistoryBetDetailResultActivity activity;
	BetDetailItemClickListener(BetHistoryBetDetailResultActivity activity){
		this.activity = activity;
	}
	public void onItemClick(AdapterView<?> parentView, View itemView, int position,
			long id) {
		new Thread(new BetDetailSelectRunnable(this, position)).start();		
	}
}
