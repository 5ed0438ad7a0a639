/*
 * Handles the outcome of fetchBetStatistics on the main thread: on success it opens
 * BetStatisticResultActivity with resultText as the displayResult extra, otherwise it shows the
 * error in an alert.
 */
package com.sk.activity.statistic;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vboss6.R;

class BetStatisticHandler extends Handler {
	
	final BetStatisticActivity activity;
	
	BetStatisticHandler(BetStatisticActivity activity) {
		
		this.activity = activity;
	}// end constructor
	
	@Override
	public void handleMessage(Message msgObj) {

		super.handleMessage(msgObj);
		Log.d("BetStatisticActivity", "Report Activity Handler");
		
		// what is 1 only when the fetch put errorMsg in the bundle.
		if(msgObj.what == 0) {
			//no error		
			
			Intent intent = new Intent(this.activity, BetStatisticResultActivity.class);
			intent.putExtra("displayResult", this.activity.resultText);
			this.activity.startActivity(intent);
			
		}else {
			
			this.activity.showMessage(this.activity, R.string.alert_dialog_title, msgObj.getData().getString("errorMsg"));
	
		}

	}// end handleMessage();

}// end class
