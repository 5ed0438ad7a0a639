/*
 * Opens the contact picker for the account statistics result screen, then dismisses the waiting
 * indicator that the contact click listener showed before starting this thread.
 */
package com.sk.activity.statistic;

import android.content.Intent;
import android.provider.ContactsContract;

import com.sk.utils.ProgressUtil;

class AccountStatisticContactRunnable implements Runnable {

	final AccountStatisticContactClickListener listener;
	
	AccountStatisticContactRunnable(AccountStatisticContactClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		// Request code 1001 must match the case handled in onActivityResult.
		listener.activity.startActivityForResult(intent, 1001);
		
		ProgressUtil.dismiss();
		
	}// end run();

}// end class
