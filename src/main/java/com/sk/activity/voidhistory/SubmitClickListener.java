/*
 * Submit handler. collectSelection first copies the form into fields on the UI thread, so the
 * worker thread in SubmitRunnable only reads values that are already fixed.
 */
package com.sk.activity.voidhistory;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class SubmitClickListener implements View.OnClickListener {

	final VoidHistoryActivity activity;

	SubmitClickListener(VoidHistoryActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.collectSelection();

		ProgressUtil
				.show(activity, "", activity.getResources().getString(
						R.string.label_waiting));
		new Thread(new SubmitRunnable(this)).start();
	}
}
