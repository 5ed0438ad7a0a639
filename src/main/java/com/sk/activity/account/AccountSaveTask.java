/*
 * Worker-thread body for the account submit: runs submitChanges, then dismisses the waiting dialog
 * shown by AccountClickListener.
 */
package com.sk.activity.account;

import com.sk.utils.ProgressUtil;

class AccountSaveTask implements Runnable {
	final AccountClickListener clickListener;

	AccountSaveTask(AccountClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		
		clickListener.activity.submitChanges();
		ProgressUtil.dismiss();
	}
}
