package com.sk.activity.printer;

import com.sk.utils.ApplicationData;
import com.sk.utils.BluetoothPrinter;
import com.sk.utils.DialogHelper;
import com.vboss6.R;

/**
 * Prints on its own thread instead of the UI thread. A failed test print is told to the user.
 */
class TestPrintThread extends Thread {
	final DiscoverDevicesActivity activity;

	TestPrintThread(DiscoverDevicesActivity discoveryactivity) {
		super();
		activity = discoveryactivity;
	}

	public void run() {
		try {
			BluetoothPrinter printer = new BluetoothPrinter(
					activity, ApplicationData.getInstance().getPrinterAddress());
			printer.printText("Test Print Successfully");
		} catch (Exception e) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					DialogHelper.showAlert(activity, R.string.alert_dialog_title, R.string.error_print_failed);
				}
			});
		}
	}
}
