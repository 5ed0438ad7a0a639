/*
 * Opens the contact picker for the result screen: a click shows a waiting dialog, then a worker
 * thread launches the picker and closes the dialog.
 */
package com.sk.activity.means;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class ContactClickListener implements View.OnClickListener {
	final MeansResultActivity activity;

	ContactClickListener(MeansResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
		Thread t = new Thread(new ContactPickRunnable(this));
		t.start();
	}
}
