/*
 * Handles the about screen's OK click: shows the waiting dialog from ProgressUtil, then starts
 * AboutSendTask on a new thread, and that task dismisses the dialog.
 */
package com.sk.activity.about;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class AboutClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
		Thread thread = new Thread(new AboutSendTask(this));
		thread.start();
	}
}
