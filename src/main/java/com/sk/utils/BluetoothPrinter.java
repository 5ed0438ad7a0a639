package com.sk.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.util.Log;

import java.io.DataOutputStream;
import java.lang.reflect.Method;

public class BluetoothPrinter {
	private String deviceAddress = "";
	private Activity activity;
	private BluetoothAdapter bluetoothAdapter;
	private static final byte[] normalFontCommand = new byte[]{27, 33, 0};
	private static final byte[] doubleHeightCommand = new byte[]{27, 33, 16};
	private static final byte[] doubleWidthCommand = new byte[]{27, 33, 32};
	private static final byte[] doubleSizeCommand = new byte[]{27, 33, 48};
	private static final byte[] zeroByte = new byte[1];

	public BluetoothPrinter(Activity activity, String address) {
		this.activity = activity;
		this.deviceAddress = address;
	}

	private void requestEnable() {
		Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
		this.activity.startActivityForResult(intent, 2);
	}

	private void logNoBluetooth() {
		Log.i("Printer", "Your device doesn\'t support bluetooth");
	}

	private void logBluetoothDisabled() {
		Log.i("Printer", "Bluetooth is disabled");
	}

	public void printText(String text) throws Exception {
		this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		if (this.bluetoothAdapter == null) {
			this.logNoBluetooth();
		} else if (!this.bluetoothAdapter.isEnabled()) {
			this.logBluetoothDisabled();
			this.requestEnable();
		}

		BluetoothSocket mBtSocket = null;
		try {
			this.bluetoothAdapter.cancelDiscovery();
			BluetoothDevice device = this.bluetoothAdapter.getRemoteDevice(this.deviceAddress);
			Class clazz = device.getClass();
			Method m = clazz.getMethod("createRfcommSocket", new Class[]{Integer.TYPE});
			mBtSocket = (BluetoothSocket) m.invoke(device, new Object[]{Integer.valueOf(1)});
			mBtSocket.connect();
			DataOutputStream o = new DataOutputStream(mBtSocket.getOutputStream());
			o.write(zeroByte);
			o.flush();

			try {
				Thread.sleep(20L);
			} catch (InterruptedException ignored) {
				;
			}

			o.write(new byte[]{27, 64});
			int fontType = ApplicationData.getInstance().getPrinterFontType();
			o.write(fontType == 2 ? doubleSizeCommand : fontType == 1 ? doubleHeightCommand : normalFontCommand);
			// Send the text in chunks of at most 512 bytes
			int max = 512;
			byte[] data = text.getBytes();
			int len = data.length;
			int offset = 0;

			while (true) {
				while (offset < len) {
					if (len - offset >= max) {
						o.write(data, offset, max);
					} else {
						o.write(data, offset, len - offset);
					}

					o.flush();
					Thread.sleep(500L);
					offset += max;
				}

				o.write(new byte[]{10, 10, 10});
				o.flush();
				o.close();

				if (mBtSocket != null) {
					mBtSocket.close();
				}

				return;
			}
		} catch (Exception e) {
			if (mBtSocket != null) {
				mBtSocket.close();
			}
			throw e;
		}
	}
}
