/*
 * Runs on the thread started by ContactPickClickListener: it starts the system contact picker for
 * WinningResultActivity and then dismisses the waiting indicator.
 */
package com.sk.activity.winning;

import android.content.Intent;
import android.provider.ContactsContract;

import com.sk.utils.ProgressUtil;

class ContactPickRunnable implements Runnable {
	final ContactPickClickListener onClickListener;
	ContactPickRunnable(ContactPickClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@Override
	public void run() {
		// Request code 1001 is the value that WinningResultActivity.onActivityResult matches to
		// read the picked phone number.
		Intent contactPickIntent = new Intent(
				Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);

		// switch to the Contacts List
		onClickListener.activity.startActivityForResult(contactPickIntent,
				1001);
		ProgressUtil.dismiss();
	}
}
