/*
 * Applies the outcome of fetchAccountStatistics to the result screen; it is created with the
 * activity, so messages from the worker are handled on the main thread.
 */
package com.sk.activity.statistic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.vboss6.R;

class AccountStatisticHandler extends Handler {
	
	final AccountStatisticResultActivity activity;
	
	AccountStatisticHandler(AccountStatisticResultActivity activity) {
		
		this.activity = activity;
	}// end constructor
	
	@Override
	public void handleMessage(Message msgObj) {

		super.handleMessage(msgObj);
		Bundle data = msgObj.getData();

		// what is 0 only when the fetch succeeded and put contentMsg; otherwise errorMsg is shown
		// in an alert.
		if(msgObj.what == 0) {
			//no error display result
			
			activity.receiptView.setText(data.getString("contentMsg"));
			
		}else {
			activity.showMessage(activity, R.string.alert_dialog_title, msgObj.getData().getString("errorMsg"));
		}
	}// end handleMessage();

}// end class
