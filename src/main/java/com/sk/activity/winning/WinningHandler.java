/*
 * Receives the outcome message from requestWinning. For what = 0 it opens WinningResultActivity
 * with the activity's resultText under displayResult; for any other value it shows the message's
 * errorMsg in an alert.
 */
package com.sk.activity.winning;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vboss6.R;

class WinningHandler extends Handler {
	final WinningActivity activity;
	WinningHandler(WinningActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("WinningActivity", "Report Activity Handler");
		if(msg.what == 0){
			
			Intent intent = new Intent(activity, WinningResultActivity.class);
			intent.putExtra("displayResult", activity.resultText);
			activity.startActivity(intent);				
			
		}else{
			
			activity.showMessage(activity, R.string.alert_dialog_title, msg.getData().getString("errorMsg"));
			
		}	
	}
}
