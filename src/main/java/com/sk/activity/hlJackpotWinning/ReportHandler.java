/*
 * Receives the outcome posted by fetchResult on the thread that created it, the activity's. A what
 * of 0 opens the result screen with the activity's resultText, and any other value shows the
 * errorMsg string in an alert.
 */
package com.sk.activity.hlJackpotWinning;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vboss6.R;

class ReportHandler extends Handler {

	final HLJackpotWinningActivity activity;

	ReportHandler(HLJackpotWinningActivity paramActivity) {
		activity = paramActivity;

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("HLJackpotWinningActivity", "Report Activity Handler");

		if (msg.what == 0) {
			Intent it = new Intent(activity, HLJackpotWinningResultActivity.class);
			it.putExtra("displayResult", activity.resultText);
			activity.startActivity(it);
		} else {
			activity.showMessage(activity, R.string.alert_dialog_title, msg.getData().getString("errorMsg"));

		}
	}

}
