/*
 * Opens the system contact picker from the bet result activity, then dismisses the waiting dialog
 * shown by ResultContactClickListener.
 */
package com.sk.activity.bet;

import android.content.Intent;
import android.provider.ContactsContract;

import com.sk.utils.ProgressUtil;

class ResultContactPickRunnable implements Runnable {
    final ResultContactClickListener listener;

    ResultContactPickRunnable(ResultContactClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent listIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The picked contact comes back to the result activity's onActivityResult with request
        // code 1001.
        this.listener.activity.startActivityForResult(listIntent, 1001);
        ProgressUtil.dismiss();
    }
}
