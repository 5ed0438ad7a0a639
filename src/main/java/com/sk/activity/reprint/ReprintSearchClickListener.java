/*
 * Starts a search only when the activity's validateInput returns true, showing a waiting indicator
 * and running ReprintSearchTask on a new thread; if validation fails, this listener does nothing
 * more.
 */
package com.sk.activity.reprint;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class ReprintSearchClickListener implements View.OnClickListener {

    final ReprintActivity activity;

    ReprintSearchClickListener(ReprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
            new Thread(new ReprintSearchTask(this)).start();
        }
    }
}
