/*
 * Base for both void-history screens that holds the current query (member, date, currency, date
 * type, page index) and runs the server request. A subclass must register its Handler with
 * setHandler before any request. requestVoidHistory runs on a worker thread and keeps a successful
 * raw reply in responseData. It then posts a message whose what is 0 on success, or 1 with an
 * "errorMsg" string, so the handler can read responseData on its own thread.
 */
package com.sk.activity.voidhistory;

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

public class BaseVoidHistoryActivity extends OrderResultActivity {

	private Handler handler;

	protected int index = 1;
	protected String memberId;
	protected String drawDate;
	protected String currencyCode;
	protected String dateType;
	protected boolean selectionMade = false;

	protected boolean isLoaded = false;

	protected String responseData;

	protected void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * The reply is split on ';' and its first token decides the outcome. For example "1;..." keeps
	 * the whole reply in responseData, and "0;text" makes "text" the error. Any other first token,
	 * or any exception, becomes the network-failure string.
	 */
	protected void requestVoidHistory(Map params) {
		Message msg = Message.obtain();
		Bundle data = new Bundle();
		String errorMsg = null;
		try {
			String response = NetworkManager.post(
					String.valueOf(ApplicationData.getInstance().getProcessUrl()) + "/vboss/mobile/voidHistoryV2",
					params);
			List<String> resultArray = StringUtils.split(response, ";");
			if (resultArray.size() > 0
					&& (resultArray.get(0).equals("1") || resultArray.get(0)
							.equals("0"))) {
				if ("1".equals(resultArray.get(0))) {
					responseData = response;
				} else {
					errorMsg = resultArray.get(1);
				}
			} else {
				errorMsg = getResources().getString(
						R.string.error_network_fail);
			}

		} catch (Exception e) {
			Log.e("HistoryActivity", e.getMessage(), e);
			errorMsg = getResources().getString(R.string.error_network_fail);
		}
		// A message from Message.obtain starts with what 0, so only the error path has to set it.
		if (errorMsg != null) {
			msg.what = 1;
			data.putString("errorMsg", errorMsg);
		}
		msg.setData(data);
		getHandler().sendMessage(msg);
	}

	protected Handler getHandler() {
		return handler;
	}
}
