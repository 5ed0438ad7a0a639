/*
 * Receives the outcome of a bet-history search on the activity's UI thread. On success it packs
 * the search criteria into a MemberRecord inside a PageState and parses the activity's
 * searchResponse into that PageState. It then opens BetHistoryResultActivity with the PageState.
 * On failure it shows the errorMsg string from the message's bundle in an alert.
 */
package com.sk.activity.history;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sk.model.MemberRecord;
import com.sk.model.PageState;
import com.sk.parser.BetListParser;
import com.vboss6.R;

/**
 * Created during BetHistoryActivity construction, so its messages are handled on that activity's
 * UI thread.
 */
class BetHistorySearchHandler extends Handler {

	final BetHistoryActivity activity;

	BetHistorySearchHandler(BetHistoryActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		Intent intent;
		Log.d("BetHistoryActivity", "Bet History Activity Handler");

		// what 0 means success. The search state is packed into MemberRecord fields that
		// buildSmsParams reads back, so both sides must change together.
		if (msg.what == 0) {
			intent = new Intent(activity, BetHistoryResultActivity.class);

			PageState receipt = new PageState();
			MemberRecord memberVO = new MemberRecord();
			memberVO.setId(activity.memberId);
			memberVO.setPhone(activity.currencyCode);
			memberVO.setName(activity.selectedDrawBetDate);
			memberVO.setEmail(activity.dateMode);
			memberVO.setRemark(activity.searchMode);
			memberVO.setAddress(activity.searchInput);

			receipt.setData(memberVO);
			// A page count of 0 makes the result screen start with the first item.
			receipt.setPageCount(0);
			receipt.setPage(activity.pageNumber);

			BetListParser parser = new BetListParser();
			// Reads activity.searchResponse, which must already be set when the success message is
			// sent.
			parser.parseBetData(receipt, activity.searchResponse);
			// The result screen finds this PageState under the key "receiptMasterVO", so both
			// sides must use the same string.
			intent.putExtra("receiptMasterVO", receipt);
			activity.startActivity(intent);
		} else {
			String errorMsg = msg.getData().getString("errorMsg");
			activity.showMessage(activity, R.string.alert_dialog_title,
					errorMsg);
		}
	}
}
