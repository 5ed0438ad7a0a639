/*
 * Runs the winning request on a background thread and dismisses the waiting indicator once
 * requestWinning returns.
 */
package com.sk.activity.winning;

import com.sk.utils.ProgressUtil;

class SearchRunnable implements Runnable {
	final SearchClickListener onClickListener;
	SearchRunnable(SearchClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@Override
	public void run() {
		onClickListener.activity.requestWinning();
		ProgressUtil.dismiss();
	}
}
