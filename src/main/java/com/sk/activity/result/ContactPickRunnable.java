/*
 * Background task that launches the system contact picker for DrawResult2Activity and then
 * dismisses the waiting dialog that ContactClickListener showed before starting this thread.
 */
package com.sk.activity.result;

import android.content.Intent;
import android.provider.ContactsContract;

import com.sk.utils.ProgressUtil;

/**
 * Runs contact picker dialog
 */
class ContactPickRunnable implements Runnable {

    final ContactClickListener listener;

    ContactPickRunnable(final ContactClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        final Intent intent =
                new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);

        // Request code 1001 must match the case in DrawResult2Activity.onActivityResult, which
        // reads the chosen contact's mobile number into the phone field.
        listener.activity.startActivityForResult(intent, 1001);
        ProgressUtil.dismiss();
    }
}
