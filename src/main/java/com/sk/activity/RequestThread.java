package com.sk.activity;

import android.app.Activity;

import com.sk.utils.ApplicationData;
import com.sk.utils.BluetoothPrinter;
import com.sk.utils.ProgressUtil;
import com.sk.utils.StringUtils;
import com.vboss6.R;

/**
 * Prints the request text on the configured Bluetooth printer off the UI thread, then dismisses
 * the progress dialog shown by requestInBackground; a failed print is told to the user.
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
			ProgressUtil.dismiss();
			activity.runOnUiThread(new Runnable() {
				public void run() {
					owner.showMessage(activity, R.string.alert_dialog_title, R.string.error_print_failed);
				}
			});
		}

	}
}
