/*
 * Cancel handler for MenuActivity's back-press confirmation. It does nothing, so pressing the
 * button only closes the dialog.
 */
package com.sk.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final MenuActivity menuActivity;

	CancelClickListener(MenuActivity menuActivity) {
		this.menuActivity = menuActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
