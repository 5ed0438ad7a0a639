/*
 * Worker started by ContactClickListener that launches the system contact picker for the result
 * screen and then closes the waiting dialog.
 */
package com.sk.activity.means;

import android.content.Intent;
import android.provider.ContactsContract;

import com.sk.utils.ProgressUtil;

class ContactPickRunnable implements Runnable {
	final ContactClickListener listener;

	ContactPickRunnable(ContactClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		// Request code 1001 is the one MeansResultActivity.onActivityResult matches to fill the
		// phone field from the chosen contact.
		listener.activity.startActivityForResult(contactPickerIntent, 1001);
		ProgressUtil.dismiss();
	}
}
