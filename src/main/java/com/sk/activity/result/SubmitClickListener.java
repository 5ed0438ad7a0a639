/*
 * Submit button handler for DrawResultActivity: it rebuilds the date and game parameters, stops
 * when no game is checked, and otherwise shows a waiting dialog and fetches results on a new
 * thread.
 */
package com.sk.activity.result;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class SubmitClickListener implements android.view.View.OnClickListener {

    final DrawResultActivity activity;

    SubmitClickListener(final DrawResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Must run before validateDrawTypes, which checks the drawTypes it sets.
        activity.updateDrawParams();
        if (activity.validateDrawTypes()) {
            ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
            new Thread(new SubmitRunnable(this)).start();
        }
    }
}
