package com.sk.activity.printer;

import com.sk.utils.ApplicationData;
import com.sk.utils.BluetoothPrinter;

/**
 * Prints on its own thread instead of the UI thread. Any exception is caught and dropped, so a
 * failed test print shows nothing.
 */
class TestPrintThread extends Thread {
	final DiscoverDevicesActivity activity;

	TestPrintThread(DiscoverDevicesActivity discoveryactivity) {
		super();
		activity = discoveryactivity;
	}

	public void run() {
		try {
			BluetoothPrinter mPrinter = new BluetoothPrinter(
					activity, ApplicationData.getInstance().getPrinterAddress());
			mPrinter.printText("Test Print Successfully");
		} catch (Exception e) {
		}
	}
}
