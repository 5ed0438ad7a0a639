/*
 * Shows the waiting progress dialog on the result screen, then starts a new thread that runs
 * ResultContactPickRunnable to open the contact picker.
 */
package com.sk.activity.bet;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class ResultContactClickListener implements View.OnClickListener {
    final BetResultActivity activity;

    ResultContactClickListener(BetResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        ProgressUtil.show(activity, "",
                activity.getResources().getString(
                        R.string.label_waiting));
        new Thread(new ResultContactPickRunnable(this)).start();
    }
}
