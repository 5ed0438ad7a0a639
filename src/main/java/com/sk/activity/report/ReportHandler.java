/*
 * Turns ReportActivity's request outcome into UI on the main thread. A what of 0 opens
 * ReportResultActivity with the activity's reportResult as the "displayResult" extra; any other
 * value shows a dialog with the "errorMsg" string.
 */
package com.sk.activity.report;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vboss6.R;

class ReportHandler extends Handler {

	final ReportActivity activity;

	ReportHandler(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("ReportActivity", "Report Activity Handler");

		if (msg.what == 0) {
			Intent resultIntent = new Intent(activity, ReportResultActivity.class);
			resultIntent.putExtra("displayResult", activity.reportResult);
			activity.startActivity(resultIntent);
		} else {
			String errorMsg = msg.getData().getString("errorMsg");
			activity.showMessage(activity, R.string.alert_dialog_title, errorMsg);
		}
	}
}
