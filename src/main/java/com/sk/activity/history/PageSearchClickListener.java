/*
 * Reads the form on the UI thread, shows a waiting dialog and runs PageSearchRunnable on a new
 * thread. Unlike the SMS button, it does no validation first.
 */
package com.sk.activity.history;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class PageSearchClickListener implements View.OnClickListener {
	final BetHistoryActivity activity;

	PageSearchClickListener(BetHistoryActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.readSearchInputs();

		ProgressUtil.show(activity, "", activity.getResources().getString(
				R.string.label_waiting));
		new Thread(new PageSearchRunnable(this)).start();
	}
}
