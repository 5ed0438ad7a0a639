/*
 * Receives the Messages built by OrderResultActivity and applies their outcome on the handler's
 * looper. When what is 0, a branch chosen by activityCode updates views, the record or the options
 * menu, or starts a bet screen. Any other what shows errorMsg in a dialog. The branches read
 * hostActivity, resultView, orderView and orderRecord, which the posting method set beforehand.
 */
package com.sk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.sk.activity.bet.Bet2Activity;
import com.sk.activity.bet.BetActivity;
import com.sk.model.ReceiptDocument;
import com.vboss6.R;
import org.apache.commons.lang3.StringUtils;

class ResultHandler extends Handler {
	final OrderResultActivity resultActivity;
	
	ResultHandler(OrderResultActivity resultActivity) {
		this.resultActivity = resultActivity;
	}
	
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		Bundle bundle = message.getData();
		int asyncResult = message.what;
		// getInt returns 0 when the key is absent, which matches no branch and ends in the warning
		// log.
		int activityCode = bundle.getInt("activityCode");
		Log.d("ResultActivity", message.what + " : activityCode : " + activityCode);
		if (asyncResult == 0) {
			if (1 == activityCode) {
				String qrCode = bundle.getString("contentMsg");
				// Code 1 shows the reply in red in resultView, then refreshes the options menu so
				// it reflects the void.
				resultActivity.resultView.setTextColor(Color.parseColor(resultActivity.getResources().getString(R.color.red)));
				resultActivity.resultView.setText(qrCode);
				
				resultActivity.setVoided(false);
				resultActivity.supportInvalidateOptionsMenu();
				
				Toast.makeText(resultActivity.hostActivity, R.string.message_order_voided, Toast.LENGTH_SHORT).show();
			} else if (2 == activityCode) {
				String qrCode = bundle.getString("contentMsg");
								
				// Code 2 marks the record for auto cut and stores the reply on it. It then shows
				// the stripped text, re-parsed as a receipt, in red and without void spans.
				resultActivity.orderRecord.setAutoCut(true);
				resultActivity.orderRecord.setQrCode(qrCode);
				
				ReceiptDocument rDocument = new ReceiptDocument(StringUtils.strip(resultActivity.orderRecord.getQrCode()));
				resultActivity.orderView.setTextColor(Color.RED);
				resultActivity.orderView.setText(rDocument.getText());
				resultActivity.orderView.refreshDrawableState();
				
				resultActivity.supportInvalidateOptionsMenu();
				
				Toast.makeText(resultActivity.hostActivity, R.string.message_order_voided, Toast.LENGTH_SHORT).show();
			} else if (4 == activityCode) {
				String alertMsg = resultActivity.getResources().getString(R.string.message_sms_sent);
				resultActivity.showMessage(resultActivity.hostActivity, R.string.alert_dialog_title, alertMsg);
			} else if (3 == activityCode) {
				Intent intent;
				// Codes 3 and 6 open BetActivity with the draw lines or Bet2Activity with the raw
				// content, in both cases with the user and the currency.
				intent = new Intent(resultActivity.hostActivity, BetActivity.class);
				intent.putStringArrayListExtra("orderEntryList", bundle.getStringArrayList("orderEntryList"));
				intent.putExtra("selectedUsername", bundle.getString("selectedUsername"));
				intent.putExtra("currency", bundle.getString("orderCurrency"));
				resultActivity.startActivity(intent);				
			} else if (6 == activityCode) {
				Intent intent;
				intent = new Intent(resultActivity.hostActivity, Bet2Activity.class);
				intent.putExtra("orderEntry", bundle.getString("orderEntry"));
				intent.putExtra("selectedUsername", bundle.getString("selectedUsername"));
				intent.putExtra("currency", bundle.getString("orderCurrency"));
				resultActivity.startActivity(intent);				
			} else if (5 == activityCode) {
				String selectedUserName = bundle.getString("selectedUserName");
				String orderId = bundle.getString("orderId");
				
				// Code 5 re-renders the receipt from the reply so the void spans follow the new
				// content, keeping the record for them. The record is updated only when one was given.
				ReceiptDocument document = new ReceiptDocument(bundle.getString("contentMsg"));
				resultActivity.renderOrderTextWithRecord(document, resultActivity.orderRecord, resultActivity.orderView, selectedUserName, orderId);
				if (resultActivity.orderRecord != null) {
					resultActivity.orderRecord.setQrCode(bundle.getString("contentMsg"));
				}
				
				Toast.makeText(resultActivity.hostActivity, R.string.message_number_voided, Toast.LENGTH_SHORT).show();
			} else {
				Log.w("ResultActivity", "No Activity Found for Activity Code : " + activityCode);
			}
		} else {
			// The error path is the same for every code: a dialog shows errorMsg from the bundle.
			String alertMsg = message.getData().getString("errorMsg");
			resultActivity.showMessage(resultActivity.hostActivity, R.string.alert_dialog_title, alertMsg);
		}
	}
}
