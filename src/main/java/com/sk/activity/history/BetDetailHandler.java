/*
 * Handles the result message of a bet-detail query on the thread of its Looper. A what of 0 opens
 * BetHistoryResultActivity in VIEW_BET_DETAIL_MODE, copying the search state and the selected
 * BetDetail from the activity. Any other value shows the errorMsg string from the message's data
 * in an alert dialog.
 */
package com.sk.activity.history;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vboss6.R;

class BetDetailHandler extends Handler{
	final BetHistoryBetDetailResultActivity activity;
	BetDetailHandler(BetHistoryBetDetailResultActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("BetHistoryBetDetailResultActivity", "Bet Detail Activity Handler");

		if (msg.what == 0) {
			Intent myIntent = new Intent(activity,
			BetHistoryResultActivity.class);
			myIntent.putExtra("displayResult", activity.displayResult);
			myIntent.putExtra("searchMode", "VIEW_BET_DETAIL_MODE");
			myIntent.putExtra("selectedUsername", activity.selectedUsername);
			myIntent.putExtra("selectedDrawBetDate", activity.selectedDrawBetDate);
			myIntent.putExtra("drawDate", activity.drawDate);
			// The result screen always opens at index 1 and display page 0, fixed values that are
			// not taken from the activity.
			myIntent.putExtra("currentIndex", 1);
			myIntent.putExtra("currentDisplayPageIndex", 0);
		    myIntent.putExtra("currency", activity.currency);
			myIntent.putExtra("orderId", activity.selectedBetDetail.getOrderId());
			myIntent.putExtra("searchText", activity.searchText);
			myIntent.putExtra("betDetailItem", activity.selectedBetDetail);

			activity.startActivity(myIntent);
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setTitle(R.string.alert_dialog_title);
			dialog.setMessage(msg.getData().getString("errorMsg"));
			dialog.setPositiveButton("Ok", null);
			dialog.show();
		}
	}
}
