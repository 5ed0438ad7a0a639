/*
 * Click handler that resets printer discovery: it overwrites the saved printer name and address,
 * empties the adapter's device list, redraws it, then asks the activity to refresh devices.
 */
package com.sk.activity.printer;

import android.view.View;

class ClearDevicesListener implements View.OnClickListener {
    final DiscoverDevicesActivity activity;

    ClearDevicesListener(DiscoverDevicesActivity discoverDevicesActivity) {
        activity = discoverDevicesActivity;
    }
    
    public void onClick(View view) {
    	activity.deviceListAdapter.savePrinter("","");
        activity.deviceListAdapter.getDevices().clear();
        activity.deviceListAdapter.notifyDataSetChanged();
        activity.refreshDevices();
        
    }
}
