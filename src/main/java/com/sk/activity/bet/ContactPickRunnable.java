/*
 * Opens the system contact picker from the bet activity, then dismisses the waiting dialog shown
 * by ContactPickClickListener.
 */
package com.sk.activity.bet;

import android.content.Intent;
import android.provider.ContactsContract;

import com.sk.utils.ProgressUtil;

class ContactPickRunnable implements Runnable {
    final ContactPickClickListener listener;

    ContactPickRunnable(ContactPickClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent listIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The picked contact comes back to the activity's onActivityResult with request code 1001.
        this.listener.activity.startActivityForResult(listIntent, 1001);
        ProgressUtil.dismiss();
    }
}
