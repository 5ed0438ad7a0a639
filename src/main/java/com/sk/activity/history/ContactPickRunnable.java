/*
 * Opens the system contact picker, then dismisses the waiting dialog shown by
 * ContactPickClickListener. The dialog closes once the picker has been started, not when a contact
 * is chosen.
 */
package com.sk.activity.history;

import android.content.Intent;
import android.provider.ContactsContract;

import com.sk.utils.ProgressUtil;

class ContactPickRunnable implements Runnable {

	final ContactPickClickListener listener;

	ContactPickRunnable(ContactPickClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		Intent intent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		// 1001: contact pick request, handled in onActivityResult
		listener.activity.startActivityForResult(intent, 1001);
		ProgressUtil.dismiss();
	}
}
