/*
 * On click, shows a waiting indicator and starts ReprintContactPickTask on a new thread, which
 * opens the contact picker and then dismisses the indicator.
 */
package com.sk.activity.reprint;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class ReprintContactClickListener implements View.OnClickListener {

    final ReprintResultActivity activity;

    ReprintContactClickListener(ReprintResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
        new Thread(new ReprintContactPickTask(this)).start();
    }
}
