/*
 * Runs follow-up actions on a shown order: voiding the whole order, a record or one bet number,
 * sending it by SMS, rebuying, sharing, and rendering the receipt text. Each action first stores
 * the views and record it needs into fields, then does its blocking work and packs an activityCode
 * and the outcome into a Message for ResultHandler. The handler reads those fields back, so they
 * must be set before the message is sent. what is 0 for success and 1 for an error with errorMsg.
 * The codes are 1 voidOrder, 2 voidOrderRecord, 3 rebuyOrder, 4 SMS, 5 voidNumber and 6 rebuyBet2.
 */
package com.sk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import com.sk.model.PrintTemplate;
import com.sk.model.ReceiptDocument;
import com.sk.model.ReceiptLine;
import com.sk.model.SubMember;
import com.sk.utils.ApplicationData;
import com.sk.utils.ProgressUtil;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.sk.utils.sms.SmsSender;
import com.sk.widget.custom.VoidNumberSpan;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderResultActivity extends BaseActivity {
	private boolean voided = false;
	/**
	 * This is the activity the handler uses as context for toasts, dialogs and started intents,
	 * and every action overwrites it.
	 */
	Activity hostActivity;	
	TextView orderView;
	TextView resultView;
	PrintTemplate orderRecord;
	/**
	 * The handler is created together with the activity, so it dispatches on the looper of the
	 * thread that built the activity, and worker threads can post results to it.
	 */
	Handler handler = new ResultHandler(this);
	
	/**
	 * Posts a void for one bet line and sends the line's tag as vrp. VoidTaskRunnable calls this
	 * on a worker thread, so the network call blocks only that thread.
	 */
	final void voidNumber(TextView textView, ReceiptLine textInfo, PrintTemplate record, String username, String orderId) {
		this.hostActivity = (Activity)textView.getContext();
		this.orderView = textView;
		this.orderRecord = record;
		
		Map map = new HashMap();
		map.put("pid", username);
		map.put("oi", orderId);
		map.put("vrp", textInfo.getTag());
						
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		// The code 5 bundle also carries the user and the order, so the handler can re-render the
		// receipt with fresh void spans.
		bundle.putInt("activityCode", 5);
		bundle.putString("selectedUserName", username);
		bundle.putString("orderId", orderId);
		
		String errorMessage = null;
		try {
			String serverUrl = ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/voidNumber";
			String result = NetworkManager.post(serverUrl, map);
			List resultList = StringUtils.split(result, ";");
			Log.d("ResultActivity", "resultList : " + resultList);
			// The reply is split on ";". If field 0 is "1", the call succeeded and field 2 holds
			// the new receipt; if it is "0", the call failed and field 1 holds the message;
			// anything else becomes a network failure. For example, "0;Order closed" ends with
			// what=1 and errorMsg "Order closed".
			if (resultList.size() > 0 && (((String)resultList.get(0)).equals("1") || ((String)resultList.get(0)).equals("0"))) {
				if ("1".equals(resultList.get(0))) {
					// A "1" reply with fewer than three fields throws here and is reported by the
					// catch below as a network failure.
					bundle.putString("contentMsg", (String)resultList.get(2));
				} else {
					errorMessage = (String)resultList.get(1);
				}
			}
			else {
				errorMessage = getResources().getString(R.string.error_network_fail);
			}
		} catch (Exception e) {
			Log.e("ResultActivity", e.getMessage(), e);
			errorMessage = getResources().getString(R.string.error_network_fail);
		}
		// The message is sent in every case, so the handler runs once per call, for either success
		// or error.
		if (errorMessage != null) {
			msg.what = 1;
			bundle.putString("errorMsg", errorMessage);
		}
		msg.setData(bundle);			
		handler.sendMessage(msg);
	}
	
	/**
	 * Voids the whole order through the same endpoint as voidOrderRecord and parses the reply the
	 * same way as voidNumber. On success, code 1 puts the reply text, with tags stripped, into
	 * resultView.
	 */
	public void voidOrder(Activity activity, TextView textView, String playerId, String orderId) {
		this.hostActivity = activity;
		this.resultView = textView;
		
		Map map = new HashMap();
		map.put("pid", playerId);
		map.put("oi", orderId);
		
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putInt("activityCode", 1);
		
		String errorMessage = null;
		try {
			String serverUrl = ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/void";
			String result = NetworkManager.post(serverUrl, map);
			List resultList = StringUtils.split(result, ";");
			Log.d("ResultActivity", "resultList : " + resultList);
			if (resultList.size() > 0 && (((String)resultList.get(0)).equals("1") || ((String)resultList.get(0)).equals("0"))) {
				if ("1".equals(resultList.get(0))) {
					bundle.putString("contentMsg", StringUtils.stripTags((String)resultList.get(2)));
				} else {
					errorMessage = (String)resultList.get(1);
				}
			}
			else {
				errorMessage = getResources().getString(R.string.error_network_fail);
			}
		} catch (Exception e) {
			Log.e("ResultActivity", e.getMessage(), e);
			errorMessage = getResources().getString(R.string.error_network_fail);
		}
		if (errorMessage != null) {
			msg.what = 1;
			bundle.putString("errorMsg", errorMessage);
		}
		msg.setData(bundle);			
		handler.sendMessage(msg);
	}
	
	/**
	 * Sends the same request as voidOrder but keeps the record and the order view, so under code 2
	 * the handler stores the reply on the record and redraws the view.
	 */
	public void voidOrderRecord(Activity activity, PrintTemplate record, TextView textView, String playerId, String orderId) {
		this.hostActivity = activity;
		this.orderRecord = record;
		this.orderView = textView;
		
		Map map = new HashMap();
		map.put("pid", playerId);
		map.put("oi", orderId);
		
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putInt("activityCode", 2);
		
		String errorMessage = null;
		try {
			String serverUrl = ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/void";
			String result = NetworkManager.post(serverUrl, map);
			List resultList = StringUtils.split(result, ";");
			Log.d("ResultActivity", "resultList : " + resultList);
			if (resultList.size() > 0 && (((String)resultList.get(0)).equals("1") || ((String)resultList.get(0)).equals("0"))) {
				if ("1".equals(resultList.get(0))) {
					bundle.putString("contentMsg", StringUtils.stripTags((String)resultList.get(2)));
				} else {
					errorMessage = (String)resultList.get(1);
				}
			}
			else {
				errorMessage = getResources().getString(R.string.error_network_fail);
			}
		} catch (Exception e) {
			Log.e("ResultActivity", e.getMessage(), e);
			errorMessage = getResources().getString(R.string.error_network_fail);
		}
		if (errorMessage != null) {
			msg.what = 1;
			bundle.putString("errorMsg", errorMessage);
		}
		msg.setData(bundle);			
		handler.sendMessage(msg);
	}
	
	/**
	 * Sends the QR text from the device with tags stripped. A status of "1" becomes the SMS-failed
	 * error, and any other status becomes the code 4 sent message.
	 */
	public void sendSmsCode(Activity activity, String phoneNumber, String qrCode) {
		this.hostActivity = activity;
		
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putInt("activityCode", 4);
		
		String status = SmsSender.sendSms(phoneNumber, StringUtils.stripTags(qrCode));
		if ("1".equals(status)) {
			msg.what = 1;
			String alertMsg = getResources().getString(R.string.error_sms_failed);
			bundle.putString("errorMsg", alertMsg);
		}
		msg.setData(bundle);			
		handler.sendMessage(msg);
	}
	
	/**
	 * Prepares a rebuy: drawList is split into lines, the first line is replaced by a header
	 * chosen from the buy format, and code 3 passes the list on to BetActivity.
	 */
	public void rebuyOrder(Activity activity, String playerId, String drawList, String currencyCode) {
		this.hostActivity = activity;
		Log.d("ResultActivity", "result123: " + currencyCode);
		
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putInt("activityCode", 3);
		try {
			ArrayList drawDateList = (ArrayList) StringUtils.split(drawList, "\n");
			String drawDate = ((String)drawDateList.get(0)).trim();
			String dateFormat = ApplicationData.getInstance().getBuyFormat();
			String orderEntryHeader; 
			// If the first line starts with "#" and the format is "#", the header is "#" plus the
			// day of the default draw date, so a draw on the 5th gives "#5". If the line starts
			// with "#" and the format is anything else, the header is "1". Any other first line
			// gives "D".
			if (drawDate.substring(0, 1).equals("#")) {
				if (dateFormat.equals("#")) {
					Calendar cal = Calendar.getInstance();
					cal.setTime(ApplicationData.getInstance().getDefaultDrawDate());
					orderEntryHeader = "#" + cal.get(Calendar.DAY_OF_MONTH);
				} else {
					orderEntryHeader = "1";
				}
			} else {
				orderEntryHeader = "D";
			}
			drawDateList.set(0, orderEntryHeader);
			bundle.putStringArrayList("orderEntryList", drawDateList);
			bundle.putString("selectedUsername", playerId);
			bundle.putString("orderCurrency", currencyCode);
			Log.d("ResultActivity", "orderEntryList : " + drawDateList);
			msg.setData(bundle);			
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 1;
			String alertMsg = getResources().getString(R.string.error_rebuy_failed);
			bundle.putString("errorMsg", alertMsg);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * Sends the order by SMS and records it on the server. For a sub-member, the note of the
	 * matching SubMember replaces the app-wide SMS service, and the last match wins.
	 */
	public void sendSmsMessage(Activity activity, String playerUsername, String playerPhoneNo, String orderId, String qrCode, boolean isSubMember) {
		this.hostActivity = activity;
		
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putInt("activityCode", 4);
		
		String smsService = ApplicationData.getInstance().getSmsService();
		if (isSubMember) {
			List subMemberList = ApplicationData.getInstance().getSubMembers();
			Log.d("ResultActivity", "subMemberList : " + subMemberList + ", playerUsername : " + playerUsername);
			if (subMemberList != null && subMemberList.size() > 0) {
				Iterator iterator = subMemberList.iterator();
				while (iterator.hasNext()) {
					SubMember member = (SubMember)iterator.next();
					if (member.getMemberCode().equals(playerUsername)) {
						smsService = member.getNote();
					}
					Log.d("ResultActivity", "member.getId() : " + member.getMemberCode() + ", member.getUserName() : " + member.getMemberName() + 
							", member.getSmsService() : " + member.getNote());
				}
			}
		}
		// Server-side sending applies only to sub-members whose service is "M" or "WM". In that
		// case the device send is skipped and status stays "0".
		boolean serverSms = isSubMember && (!org.apache.commons.lang3.StringUtils.isBlank(smsService) && ("M".equals(smsService) || "WM".equals(smsService)));
		Log.d("ResultActivity", "smsService : " + smsService + ", sendServerSms : " + serverSms);
		
		String status = "0";
		if (!serverSms) {
			status = SmsSender.sendSms(playerPhoneNo, qrCode);
			Log.d("ResultActivity", "status : " + status + ", phoneNo : " + playerPhoneNo + ", smsContent : " + qrCode);
		}
		// The SMS is recorded on the server only when the device send did not return "1". ss=Y
		// marks a server-sent SMS; when that post fails, the SMS was not sent and the user is told
		// so.
		if ("1".equals(status)) {
			msg.what = 1;
			String alertMsg = getResources().getString(R.string.error_sms_failed);
			bundle.putString("errorMsg", alertMsg);
		} else {
			try {
				Map params = new HashMap();
				params.put("oi", orderId);
				params.put("so", playerPhoneNo);
				if (serverSms) {
					params.put("ss", "Y");
				}
				
				String serverUrl = ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/sms";
				// A reply that does not start with "1" raises the error only when the server was
				// meant to send the SMS. An exception here is only logged, and the message still
				// reports success.
				if (!NetworkManager.post(serverUrl, params).startsWith("1") && serverSms) {
					msg.what = 1;
					bundle.putString("errorMsg", getResources().getString(R.string.error_sms_failed));
				}
			} catch (Exception e) {
				Log.e("ResultActivity", e.getMessage(), e);
			}			
		}
		msg.setData(bundle);			
		handler.sendMessage(msg);
	}

    /**
     * Shows a waiting dialog on the view's activity, then runs voidNumber on a new thread.
     * VoidTaskRunnable closes the dialog afterwards.
     */
    public void startVoidNumber(TextView textView, ReceiptLine textInfo, PrintTemplate record, String username, String orderId ) {
        Context context = textView.getContext();
        ProgressUtil.show((Activity)context, "", getResources().getString(R.string.label_waiting));
        VoidTaskRunnable voidTaskRunnable = new VoidTaskRunnable(this, textView, textInfo, record, username, orderId);
		Thread thread = new Thread(voidTaskRunnable);
		thread.start();
    }

	/**
	 * Renders without a record, so a later number void has no record to update.
	 */
	protected void renderOrderText(ReceiptDocument document, TextView textView, String selectedUserName, String orderId) {
		renderOrderTextWithRecord(document, null, textView, selectedUserName, orderId);
	}
	
	/**
	 * Decorates each ReceiptLine of the receipt text. Highlighted lines get a VoidNumberSpan
	 * unless the single-number void setting is "0". Double-width lines get red text and
	 * double-height lines get orange text.
	 */
	public void renderOrderTextWithRecord(ReceiptDocument document, PrintTemplate record, TextView textView, String username, String orderId) {
		Spannable text = new SpannableString(document.getText());
		
		boolean enabledVoidSingleBetNumber = !"0".equals(ApplicationData.getInstance().getEnabledVoidSingleBetNumber());
		Iterator iterator = document.getEntries().iterator();		
		while (iterator.hasNext()) {
			ReceiptLine textInfo = (ReceiptLine)iterator.next();
			if (textInfo.isHighlighted() && enabledVoidSingleBetNumber) {
				text.setSpan(new VoidNumberSpan(textInfo, record, username, orderId), textInfo.getStart(), textInfo.getEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
			if (textInfo.isDoubleWidth()) {
				text.setSpan(new ForegroundColorSpan(Color.RED), textInfo.getOffset(), textInfo.getLength(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
			if (textInfo.isDoubleHeight()) {
				text.setSpan(new ForegroundColorSpan(Color.rgb(255, 165, 0)), textInfo.getOffset(), textInfo.getLength(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
		}

		textView.setText(text, TextView.BufferType.SPANNABLE);
		// LinkMovementMethod lets clickable spans in the text receive taps.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	public void shareText(String text) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.label_share_via)));
	}

	public void setVoided(boolean voided) {
		this.voided = voided;
	}

	/* 
	 * rebuy with orderContent 
	 */
	public void rebuyBet2(Activity activity, String playerId, String orderContent, String currencyCode) {
		this.hostActivity = activity;
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putInt("activityCode", 6);
		
		try {
			bundle.putString("orderEntry", orderContent);			
			bundle.putString("selectedUsername", playerId);
			bundle.putString("orderCurrency", currencyCode);
			msg.setData(bundle);			
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 1;
			String alertMsg = getResources().getString(R.string.error_rebuy_failed);
			bundle.putString("errorMsg", alertMsg);
		}
	}

	public boolean isVoided() {
		return voided;
	}

}
