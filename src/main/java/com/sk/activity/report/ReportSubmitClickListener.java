/*
 * On submit, captures the report inputs on the UI thread through readInputs, shows a waiting
 * dialog, then runs ReportSubmitRunnable on a new thread to send the request.
 */
package com.sk.activity.report;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class ReportSubmitClickListener implements View.OnClickListener {

	final ReportActivity activity;

	ReportSubmitClickListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.readInputs();
		ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
		new Thread(new ReportSubmitRunnable(this)).start();
	}
}
