/*
 * OK handler for MenuActivity's back-press confirmation. It clears ApplicationData's cache, opens
 * LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the menu, doing the same as
 * LogoutActivity but from the dialog.
 */
package com.sk.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.sk.activity.login.LoginActivity;
import com.sk.utils.ApplicationData;

class LogoutClickListener implements DialogInterface.OnClickListener {
	final MenuActivity menuActivity;

	LogoutClickListener(MenuActivity menuActivity) {
		this.menuActivity = menuActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(menuActivity, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		ApplicationData.getInstance().clearCache();
		menuActivity.startActivity(intent);
		menuActivity.finish();

		
	}
}
