/*
 * Shows a waiting dialog when the contact button is clicked, then runs ContactPickRunnable on a
 * new thread, which reaches the activity through this listener's field.
 */
package com.sk.activity.history;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class ContactPickClickListener implements View.OnClickListener {
	final BetHistoryActivity activity;

	ContactPickClickListener(BetHistoryActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		ProgressUtil.show(activity, "", activity.getResources().getString(
				R.string.label_waiting));
		new Thread(new ContactPickRunnable(this)).start();
	}
}
