/*
 * Runs MeansActivity.queryMeans off the UI thread, then closes the waiting dialog that the click
 * opened.
 */
package com.sk.activity.means;

import com.sk.utils.ProgressUtil;

class SearchRunnable implements Runnable {
	final SearchClickListener listener;

	SearchRunnable(SearchClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.activity.queryMeans();
		ProgressUtil.dismiss();
	}
}
