/*
 * Shared search logic for bet-history screens. search posts params to a server action chosen by
 * the search mode, splits the reply on semicolons and reports the outcome as a Message to the
 * handler set through setHandler. A reply whose first field is 1 is kept whole in searchResponse
 * for handlers to parse; a reply whose first field is 0 carries its error text in the second
 * field. search blocks on the network post, and the callers shown run it on worker threads.
 */
package com.sk.activity.history;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sk.activity.OrderResultActivity;
import com.sk.utils.ApplicationData;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.util.List;
import java.util.Map;

public class BetHistoryBaseActivity extends OrderResultActivity {
	protected String searchResponse;
	protected String memberId;
	protected String dateMode;
	protected String selectedDrawBetDate;
	protected String currencyCode;
	protected String searchInput;
	protected String searchMode;
	protected int pageNumber = 1; 
	protected Handler messageHandler ;

	protected void setHandler(Handler handler){
		messageHandler = handler;
	}
	
	public void search(String searchMode, Map params) {
		this.searchMode = searchMode;
		String errorMsg = null;
		String serverAction = null;
		// Any mode other than the two named ones, including null, falls through to the SMS search
		// action.
		if ("PAGE_SEARCH_MODE".equals(searchMode)) {
			serverAction = "/vboss/mobile/lastTicketV2";
		} else if ("BET_DETAIL_SEARCH_MODE".equals(searchMode)) {
			serverAction = "/vboss/mobile/searchBetDetailV2";
		} else {
			serverAction = "/vboss/mobile/searchBySmsV2";
		}

		Message msg = Message.obtain();
		Bundle data = new Bundle();
		try {
			String response = NetworkManager.post(
					ApplicationData.getInstance().getProcessUrl() + serverAction, params);
			List<String> responseList = StringUtils.split(response, ";");
			if (responseList.size() > 0 && (responseList.get(0).equals("1") || responseList.get(0).equals("0"))){
				if("1".equals(responseList.get(0)))
				{
					searchResponse = response;
				}
				else
				{
					errorMsg =  responseList.get(1);
				}
			}
			else{
				errorMsg = getResources().getString(R.string.error_network_fail);
			}
		} catch (Exception e) {
			Log.e("HistoryActivity", e.getMessage(), e);
			errorMsg = getResources().getString(R.string.error_network_fail);
		}
		// On success, what keeps the 0 set by Message.obtain, which handlers read as success.
		// Errors set it to 1 and put errorMsg in the data bundle.
		if (errorMsg != null) {
			msg.what = 1;
			data.putString("errorMsg", errorMsg);
		} 
		msg.setData(data);
		// setHandler must have been called first, because this message goes to messageHandler.
		getHandler().sendMessage(msg);
	}	

	protected Handler getHandler()
	{
		return messageHandler;
	}
	
}
