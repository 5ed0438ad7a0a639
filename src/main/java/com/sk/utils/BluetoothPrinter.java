/*
 * Sends a text string to a Bluetooth printer identified by its address. printText looks up the
 * default adapter, opens a socket to the device, and writes a start-up sequence plus a font
 * command chosen from the stored printer font type. It then streams the text in timed chunks and
 * closes the connection. The Activity is used only to ask the user to turn Bluetooth on.
 */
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
		Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// The result arrives in the Activity's onActivityResult with request code 2; printText
		// does not wait for it.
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

		BluetoothSocket socket = null;
		try {
			this.bluetoothAdapter.cancelDiscovery();
			BluetoothDevice device = this.bluetoothAdapter.getRemoteDevice(this.deviceAddress);
			Class clazz = device.getClass();
			// createRfcommSocket is looked up by reflection and invoked with the argument 1.
			Method method = clazz.getMethod("createRfcommSocket", new Class[]{Integer.TYPE});
			socket = (BluetoothSocket) method.invoke(device, new Object[]{Integer.valueOf(1)});
			socket.connect();
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			// A single zero byte goes out first, followed by a 20 ms pause before the start-up
			// sequence.
			out.write(zeroByte);
			out.flush();

			try {
				Thread.sleep(20L);
			} catch (InterruptedException ignored) {
				;
			}

			out.write(new byte[]{27, 64});
			int fontType = ApplicationData.getInstance().getPrinterFontType();
			out.write(fontType == 2 ? doubleSizeCommand : fontType == 1 ? doubleHeightCommand : normalFontCommand);
			// Send the text in chunks of at most 512 bytes
			int max = 512;
			// getBytes uses the platform default charset, so the byte count can exceed the
			// character count.
			byte[] data = text.getBytes();
			int len = data.length;
			int offset = 0;

			while (true) {
				// Example: 1200 bytes are sent as 512, 512 and 176, each followed by a flush and a
				// 500 ms pause. offset then passes len and the loop ends.
				while (offset < len) {
					if (len - offset >= max) {
						out.write(data, offset, max);
					} else {
						out.write(data, offset, len - offset);
					}

					out.flush();
					Thread.sleep(500L);
					offset += max;
				}

				out.write(new byte[]{10, 10, 10});
				out.flush();
				out.close();

				if (socket != null) {
					socket.close();
				}

				// The outer loop runs once; this return ends it after the trailing bytes are sent
				// and the socket is closed.
				return;
			}
		} catch (Exception e) {
			// On any failure the socket is closed before the exception is rethrown to the caller.
			if (socket != null) {
				socket.close();
			}
			throw e;
		}
	}
}
