/*
 * Check-box listener bound to one device row; when the box becomes checked, it makes that device
 * the adapter's only selected entry and stores it as the printer.
 */
package com.sk.activity.printer;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.vboss6.R;

class DeviceCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	final DeviceListAdapter adapter;
	private final DeviceInfo device;

	DeviceCheckedListener(DeviceListAdapter deviceListAdapter, DeviceInfo device) {
		adapter = deviceListAdapter;
		this.device = device;
	}
	
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

		if (isChecked) {
			adapter.selectDevice(device.address);
			adapter.savePrinter(device.name,device.address);
			Log.d("DevicesAdapter", "---> this.showToast : " + adapter.showToast);
			// showToast holds whatever the latest addDevice call set, so only some additions lead
			// to the saved-printer message.
			if(adapter.showToast)
                Toast.makeText(adapter.context,
                        R.string.message_printer_saved, Toast.LENGTH_SHORT).show();
			

		}
	}

}
