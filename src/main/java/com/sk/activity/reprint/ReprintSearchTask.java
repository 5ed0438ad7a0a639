/*
 * Runs the activity's search off the UI thread and dismisses the waiting indicator once search
 * returns.
 */
package com.sk.activity.reprint;

import com.sk.utils.ProgressUtil;

class ReprintSearchTask implements Runnable {

    final ReprintSearchClickListener listener;

    ReprintSearchTask(ReprintSearchClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.activity.search();
        ProgressUtil.dismiss();
    }
}
