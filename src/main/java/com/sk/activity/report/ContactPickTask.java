/*
 * Runs on a worker thread started by ContactPickClickListener: it starts the system contact picker
 * with request code 1001 and then closes the waiting dialog.
 */
package com.sk.activity.report;

import android.content.Intent;
import android.provider.ContactsContract;

import com.sk.utils.ProgressUtil;

class ContactPickTask implements Runnable {
    final ContactPickClickListener clickListener;

	ContactPickTask(ContactPickClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
    public void run() {
        Intent picker = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The picked contact comes back later through the activity's onActivityResult under code
        // 1001. The dismiss on the next line runs right after this call returns, before the user
        // has picked anyone.
        clickListener.activity.startActivityForResult(picker, 1001);
        ProgressUtil.dismiss();
    }
}
