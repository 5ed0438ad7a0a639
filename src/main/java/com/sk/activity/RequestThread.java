package com.sk.activity;

import android.app.Activity;

import com.sk.utils.ApplicationData;
import com.sk.utils.BluetoothPrinter;
import com.sk.utils.ProgressUtil;
import com.sk.utils.StringUtils;

/**
 * Prints the request text on the configured Bluetooth printer off the UI thread, then dismisses
 * the progress dialog shown by requestInBackground.
 */
class RequestThread extends Thread {
	final BaseActivity owner;

	private final String requestData;
	private final Activity activity;

	RequestThread(BaseActivity owner, Activity activity, String requestData) {
		this.owner = owner;
		this.activity = activity;
		this.requestData = requestData;
	}

	@Override
	public void run() {
		try {

			BluetoothPrinter printer = new BluetoothPrinter(activity, ApplicationData.getInstance().getPrinterAddress());
			printer.printText(StringUtils.toPrintText(requestData));
			
			ProgressUtil.dismiss();

		} catch (Exception e) {
			
		}

	}
}
