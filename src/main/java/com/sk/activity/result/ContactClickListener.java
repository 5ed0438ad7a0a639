/*
 * Click handler for the contact button of DrawResult2Activity: it shows a waiting dialog, then
 * starts ContactPickRunnable on a new thread, and that task dismisses the dialog.
 */
package com.sk.activity.result;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class ContactClickListener implements android.view.View.OnClickListener {

    final DrawResult2Activity activity;

    ContactClickListener(final DrawResult2Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
        new Thread(new ContactPickRunnable(this)).start();
    }
}
