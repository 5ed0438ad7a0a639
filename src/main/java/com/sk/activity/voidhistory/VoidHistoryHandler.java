/*
 * Turns the outcome of the form's first request into the next step on the UI thread. On success it
 * builds a PageState holding the query and the parsed first page, then starts
 * VoidHistoryResultActivity with it. On failure it shows the server or network message in an
 * alert.
 */
package com.sk.activity.voidhistory;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sk.model.ExtraInfo;
import com.sk.model.PageState;
import com.sk.parser.BetListParser;
import com.vboss6.R;

class VoidHistoryHandler extends Handler {
	final VoidHistoryActivity activity;

	VoidHistoryHandler(VoidHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("VoidHistoryActivity", "Void History Activity Handler");
		if (msg.what == 0) {
			Intent intent = new Intent(activity,
					VoidHistoryResultActivity.class);

			PageState receiptMaster = new PageState();
			ExtraInfo extraInfo = new ExtraInfo();
			// code=memberId, value=currency, title=encoded date, note=dateType.
			// VoidHistoryResultActivity.buildParams reads them back the same way.
			extraInfo.setCode(activity.memberId);
			extraInfo.setValue(activity.currencyCode);
			extraInfo.setTitle(activity.drawDate);
			extraInfo.setNote(activity.dateType);
			receiptMaster.setData(extraInfo);
			// Page count 0 selects the first loaded receipt. The page number is the index that
			// collectSelection reset to 1.
			receiptMaster.setPageCount(0);
			receiptMaster.setPage(activity.index);

			BetListParser parser = new BetListParser();
			parser.parseBetData(receiptMaster, activity.responseData);

			// VoidHistoryResultActivity.readIntent reads the state back under the same
			// "receiptMasterVO" key.
			intent.putExtra("receiptMasterVO",
					receiptMaster);
			activity.startActivity(intent);
		} else {
			String message = msg.getData().getString("errorMsg");
			activity.showMessage(activity, R.string.alert_dialog_title,
					message);
		}
	}
}
