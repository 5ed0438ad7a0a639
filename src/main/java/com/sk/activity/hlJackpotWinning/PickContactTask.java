/*
 * Opens the system contact picker for the result activity with request code 1001, then dismisses
 * the waiting indicator shown by PickContactClickListener.
 */
package com.sk.activity.hlJackpotWinning;

import android.content.Intent;
import android.provider.ContactsContract;

import com.sk.utils.ProgressUtil;

class PickContactTask implements Runnable {

	final PickContactClickListener pickContactListener;

	PickContactTask(PickContactClickListener paramPickContactClickListener) {
		pickContactListener = paramPickContactClickListener;
	}

	@Override
	public void run() {

		Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);

		// request code handled in HLJackpotWinningResultActivity.onActivityResult
		pickContactListener.activity.startActivityForResult(pickContactIntent, 1001);
		// Dismissal follows the start request, so the indicator stays up only until the picker is
		// requested.
		ProgressUtil.dismiss();

	}

}
