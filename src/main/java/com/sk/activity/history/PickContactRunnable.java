/*
 * Launches the system contact picker for a result under request code 1001. It then dismisses the
 * waiting dialog that PickContactClickListener showed before starting this thread.
 */
package com.sk.activity.history;

import android.content.Intent;
import android.provider.ContactsContract;

import com.sk.utils.ProgressUtil;

class PickContactRunnable implements Runnable {
	final PickContactClickListener parent;	
	PickContactRunnable( PickContactClickListener parent){
		this.parent = parent;		
	}
	public void run() {
		Intent pickIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		parent.activity.startActivityForResult(pickIntent, 1001);
		ProgressUtil.dismiss();
	}
}
