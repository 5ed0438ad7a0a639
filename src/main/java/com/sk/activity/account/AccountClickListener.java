/*
 * Handles the account submit click: shows the waiting dialog, then runs AccountSaveTask on a new
 * thread so the network call in submitChanges stays off the click callback.
 */
package com.sk.activity.account;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class AccountClickListener implements View.OnClickListener {
	final AccountManagementActivity activity;

	AccountClickListener(AccountManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
		new Thread(new AccountSaveTask(this)).start();
	}
}
