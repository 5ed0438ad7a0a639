/*
 * Button handler that shows the waiting dialog and starts ContactPickRunnable on a new thread.
 * That runnable launches the contact picker and dismisses the dialog.
 */
package com.sk.activity.voidhistory;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class ContactPickClickListener implements View.OnClickListener {

	final VoidHistoryResultActivity activity;

	ContactPickClickListener(VoidHistoryResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		ProgressUtil
				.show(activity, "", activity.getResources().getString(
						R.string.label_waiting));

		new Thread(new ContactPickRunnable(this)).start();
	}
}
