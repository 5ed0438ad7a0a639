/*
 * Receives the outcome posted by MeansActivity.queryMeans. A what of 0 opens MeansResultActivity
 * with the stored resultText as the displayResult extra, and any other value shows the errorMsg
 * text in an alert.
 */
package com.sk.activity.means;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vboss6.R;

class MeansHandler extends Handler {
	final MeansActivity activity;

	MeansHandler(MeansActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		Log.d("MeansActivity", "Report Activity Handler");
		if (message.what == 0) {
			Intent next = new Intent(activity, MeansResultActivity.class);
			next.putExtra("displayResult", activity.resultText);
			activity.startActivity(next);
		} else {
			String errorMsg = message.getData().getString("errorMsg");
			activity.showMessage(activity, R.string.alert_dialog_title, errorMsg);
		}
	}

}
