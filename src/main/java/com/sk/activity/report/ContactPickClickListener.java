/*
 * Shows a waiting dialog when clicked, then opens the contact picker for the report activity by
 * running a ContactPickTask on a new thread.
 */
package com.sk.activity.report;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class ContactPickClickListener implements View.OnClickListener {
    final ReportResultActivity activity;

	ContactPickClickListener(ReportResultActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View view) {
        ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
        new Thread(new ContactPickTask(this)).start();
    }
}
