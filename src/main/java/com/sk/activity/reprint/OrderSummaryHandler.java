/*
 * Receives the single result message sent by OrderSummaryListActivity.loadReceipt and runs it on
 * the thread whose looper it was built on. A what of 0 means success: the receipt fields that
 * loadReceipt stored on the activity are copied into extras and ReprintResultActivity is opened.
 * Any other what shows the bundle's errorMsg in an alert.
 */
package com.sk.activity.reprint;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sk.utils.DialogHelper;
import com.vboss6.R;

class OrderSummaryHandler extends Handler {
    final OrderSummaryListActivity activity;

	OrderSummaryHandler(OrderSummaryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);

		// 0 is the default what from Message.obtain. loadReceipt changes it to 1 only when it has
		// an error message.
		if(msg.what == 0){
			Intent intent = new Intent(activity, ReprintResultActivity.class);
			intent.putExtra("viewTitle", R.string.view_reprint);
            intent.putExtra("orderId", activity.orderId);
            intent.putExtra("receiptContent", activity.receiptContent);
            intent.putExtra("orderEntry", activity.orderEntry);
            intent.putExtra("orderStatus", activity.orderStatus);
            intent.putExtra("currency", activity.currency);
            intent.putExtra("selectedUsername", activity.selectedUsername);
			activity.startActivity(intent);
		} else {
			DialogHelper.showAlert(activity, R.string.alert_dialog_title, msg.getData().getString("errorMsg"));
		}
	}
}
