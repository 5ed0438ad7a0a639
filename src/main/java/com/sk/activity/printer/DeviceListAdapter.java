/*
 * List adapter that holds the discovered devices and draws each one as a row with a name and a
 * check box. Each row binds a DeviceCheckedListener, which calls back into selectDevice and
 * savePrinter. Checking a row therefore updates every entry's selected flag, redraws the list and
 * stores the printer both in shared preferences and in the ApplicationData singleton.
 */
package com.sk.activity.printer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sk.utils.ApplicationData;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

	private final String logTag = "DevicesAdapter";
	
	Context context;
	private ArrayList devices;
	private List viewHolders = new ArrayList();
	boolean showToast = false;
	
	public DeviceListAdapter(Context context) {
		this.context = context;
		this.devices = new ArrayList();
	}
	
	/**
	 * Marks the entry whose address equals deviceId and clears every other one, so at most one
	 * entry is selected when addresses are distinct; no match leaves all entries unselected.
	 */
	void selectDevice(String deviceId) {
		DeviceInfo deviceInfo=null;
		Iterator iter = devices.iterator();
		for (; iter.hasNext();) {
			deviceInfo = (DeviceInfo) iter.next();
			if (deviceInfo.address.equals(deviceId))
				deviceInfo.selected=true;
			else
				deviceInfo.selected=false;
		}
		this.notifyDataSetChanged();
	}
		
	public ArrayList getDevices()
	{
		return devices;
	}
	
	public void addDevice(DeviceInfo deviceInfo)
	{
		// The one-argument form always enables the toast; the two-argument form below sets it to
		// the caller's value.
		showToast = true;
		this.devices.add(deviceInfo);
	}
	public void addDevice(DeviceInfo deviceInfo,boolean showToast)
	{
		this.showToast = showToast;
		this.devices.add(deviceInfo);
	}
	public void savePrinter(String printerName,String address)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences("vboss_1.0.0", Context.MODE_PRIVATE).edit();
		editor.putString("printerAddress", address);
		editor.putString("printerName", printerName);
		editor.commit();
		ApplicationData.getInstance().setPrinterAddress(address);
		ApplicationData.getInstance().setPrinterName(printerName);

	}
	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		DeviceInfo device = (DeviceInfo) getItem(position);
		if(v == null)
		{
			LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.printer_items, null);

			// The holder is created only once for each inflated view and keeps this first item's
			// address, even when the view is later reused for other items.
			DeviceViewHolder deviceViewHolder = new DeviceViewHolder(this, v, device.address);
			viewHolders.add(deviceViewHolder);
			v.setTag(deviceViewHolder);
		}
		DeviceViewHolder deviceViewHolder = (DeviceViewHolder) v.getTag();
		TextView nameView = deviceViewHolder.getNameView();
		nameView.setText(device.name);
		// The listener is replaced before setChecked, so if binding checks the box, the callback
		// acts on this row's device rather than on the one the recycled view showed before.
		deviceViewHolder.getCheckBox().setOnCheckedChangeListener(
				new DeviceCheckedListener(this, device));
		deviceViewHolder.getCheckBox().setChecked(device.selected);
		if(device.selected)
		nameView.setTextColor(Color.parseColor("#000000"));
		else
		nameView.setTextColor(Color.parseColor("#ffd8d8d8"));
		return v;
	}
	
}
