/*
 * Reads the search inputs on the UI thread, then shows a waiting indicator and runs SearchRunnable
 * on a new thread.
 */
package com.sk.activity.winning;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class SearchClickListener implements View.OnClickListener {
	final WinningActivity activity;
	SearchClickListener(WinningActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Reading the inputs before the thread starts fixes the values that requestWinning will
		// post.
		activity.readSearchInputs();
		ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
		Thread thread = new Thread(new SearchRunnable(this));
		thread.start();
	}
}
