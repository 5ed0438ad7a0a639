/*
 * Thread body that Bet2ContactClickListener starts: it asks the activity to pick a contact under
 * request code 1001, then calls ProgressUtil.dismiss to close the waiting dialog that listener
 * showed.
 */
package com.sk.activity.bet;

import android.content.Intent;
import android.provider.ContactsContract;

import com.sk.utils.ProgressUtil;

class Bet2ContactPickRunnable
implements Runnable {
    final Bet2ContactClickListener clickListener;

    Bet2ContactPickRunnable(Bet2ContactClickListener bet2ContactClickListener) {
        this.clickListener = bet2ContactClickListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
        this.clickListener.activity.startActivityForResult(intent, 1001);
        ProgressUtil.dismiss();
    }
}
