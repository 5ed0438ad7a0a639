/*
 * Launches the system contact picker for the result screen, then dismisses the waiting dialog that
 * ContactPickClickListener showed.
 */
package com.sk.activity.voidhistory;

import android.content.Intent;
import android.provider.ContactsContract;

import com.sk.utils.ProgressUtil;

class ContactPickRunnable implements Runnable {

	final ContactPickClickListener contactClickListener;

	ContactPickRunnable(ContactPickClickListener contactClickListener) {
		this.contactClickListener = contactClickListener;
	}

	public void run() {
		Intent pickContactIntent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		// VoidHistoryResultActivity.onActivityResult matches request code 1001 and uses the picked
		// contact to fill the SMS number field.
		contactClickListener.activity.startActivityForResult(
				pickContactIntent, 1001);
		ProgressUtil.dismiss();
	}

}
