/*
 * Reads the date and user selection on the UI thread, shows a waiting indicator, then runs
 * SubmitTask on a new thread so the network request stays off the UI thread.
 */
package com.sk.activity.hlJackpotWinning;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class SubmitClickListener implements View.OnClickListener {

	final HLJackpotWinningActivity activity;

	SubmitClickListener(HLJackpotWinningActivity paramActivity) {
		activity = paramActivity;
	}

	@Override
	public void onClick(View v) {

		activity.readSelection();
		ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));

		new Thread(new SubmitTask(this)).start();
	}

}
