/*
 * Launches the system contact picker for the result activity with request code 1001, then
 * dismisses the waiting indicator.
 */
package com.sk.activity.reprint;

import android.content.Intent;
import android.provider.ContactsContract;

import com.sk.utils.ProgressUtil;

class ReprintContactPickTask implements Runnable {

    final ReprintContactClickListener listener;

    ReprintContactPickTask(ReprintContactClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The picked contact is delivered through the activity's onActivityResult with request
        // code 1001.
        listener.activity.startActivityForResult(intent, 1001);
        ProgressUtil.dismiss();
    }
}
