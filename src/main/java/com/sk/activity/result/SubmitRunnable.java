/*
 * Worker-thread task that runs DrawResultActivity.fetchResult, whose outcome reaches the UI
 * through ResultHandler, then dismisses the waiting dialog.
 */
package com.sk.activity.result;

import com.sk.utils.ProgressUtil;

class SubmitRunnable implements Runnable {

    final SubmitClickListener submitListener;

    SubmitRunnable(final SubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void run() {
        submitListener.activity.fetchResult();
        ProgressUtil.dismiss();
    }
}
