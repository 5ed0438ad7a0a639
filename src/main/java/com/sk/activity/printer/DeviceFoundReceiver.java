/*
 * Broadcast receiver for Bluetooth discovery: each found device is appended to the activity's list
 * as an unselected entry, and the list is then redrawn.
 */
package com.sk.activity.printer;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class DeviceFoundReceiver extends BroadcastReceiver {
	final DiscoverDevicesActivity activity;

	DeviceFoundReceiver(DiscoverDevicesActivity discoverDevicesActivity) {
		super();
		activity = discoverDevicesActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (BluetoothDevice.ACTION_FOUND.equals(action))
		{
			Log.i("DiscoverDevicesActivity", "Device found");
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// Passing true sets the adapter's showToast, so checking any device afterwards shows
			// the saved message; extra is left empty.
			activity.deviceListAdapter.addDevice(new DeviceInfo(activity, device.getName(), "",
					device.getAddress(),false),true);
			activity.deviceListAdapter.notifyDataSetChanged();
		}
	}
}
