/*
 * Opens the upgrade confirmation dialog when the upgrade button is clicked.
 */
package com.sk.activity.login;

import android.view.View;

class UpgradeClickListener implements android.view.View.OnClickListener {

	final LoginActivity activity;
	
	UpgradeClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.showUpgradeDialog();
	}

}
