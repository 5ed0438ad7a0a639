/*
 * Shows the waiting progress dialog, then starts a new thread that runs ContactPickRunnable to
 * open the contact picker.
 */
package com.sk.activity.bet;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class ContactPickClickListener implements View.OnClickListener {
    final BetActivity activity;

    ContactPickClickListener(BetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        ProgressUtil.show(activity, "",
                activity.getResources().getString(
                        R.string.label_waiting));
        new Thread(new ContactPickRunnable(this)).start();
    }
}
