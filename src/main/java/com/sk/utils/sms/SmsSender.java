/*
 * Sends a text message to a number, split into as many parts as needed, without delivery
 * callbacks. It returns "0" whether sending succeeded or threw.
 */
package com.sk.utils.sms;

import android.telephony.SmsManager;
import android.util.Log;

import java.util.ArrayList;

public class SmsSender {
	
	public static String sendSms(String no, String msg) {
		try {
			SmsManager smsManager = SmsManager.getDefault();
			ArrayList<String> parts = smsManager.divideMessage(msg);
			smsManager.sendMultipartTextMessage(no, null, parts, null, null);
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("SMSManager", e.getMessage(), e);
		}
		return "0";
	}
}
