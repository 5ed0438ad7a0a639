/*
 * CheckBox subclass that only adds a settable identifier string; it is built from layout XML
 * through the two-argument constructor.
 */
package com.sk.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A CheckBox that carries the identifier of the item its row shows.
 */
public class CustomCheckBox extends CheckBox {

	private String identifier;

	public CustomCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
}
