/*
 * Plain record for one listed device; address is the key the adapter matches on when selecting,
 * and selected drives the row's check box and text colour.
 */
package com.sk.activity.printer;

public class DeviceInfo {
	protected String name;
	protected String extra;
	protected String address;
	protected boolean selected;
	final DiscoverDevicesActivity activity;
	
	public DeviceInfo(DiscoverDevicesActivity discoverDevicesActivity, String name, String extra, String address, boolean selected) {
		activity = discoverDevicesActivity;
		this.name = name;
		this.extra = extra;
		this.address = address;
		this.selected = selected;
	}
}
