/*
 * Caches a row's views, looking each one up only the first time it is asked for.
 */
package com.sk.activity.printer;

import android.view.View;
import android.widget.TextView;

import com.sk.widget.custom.CustomCheckBox;
import com.vboss6.R;

class DeviceViewHolder {
	final DeviceListAdapter owner;
	protected TextView nameView;
	protected CustomCheckBox checkBox;
	protected View itemView;
	protected String identifier;
	
	public DeviceViewHolder(DeviceListAdapter deviceListAdapter, View v, String identifier) {
		owner = deviceListAdapter;
		checkBox = null;
		itemView = v;
		this.identifier = identifier;
	}
	
	public TextView getNameView(){
		if(nameView == null)
			nameView = (TextView) itemView.findViewById(R.id.lbl_name);
		return nameView;
	}
	/**
	 * The identifier is given to the check box only on its first lookup, so it stays the address
	 * from when the holder was made.
	 */
	public CustomCheckBox getCheckBox(){
		if(checkBox == null)
		{
			checkBox = (CustomCheckBox) itemView.findViewById(R.id.chk_status);
			checkBox.setIdentifier(identifier);
		}
		return checkBox;
	}
}
