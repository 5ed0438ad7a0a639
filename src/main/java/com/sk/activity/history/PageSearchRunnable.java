/*
 * On a new thread, builds page-mode parameters from the fields the click listener read, runs the
 * inherited search, then dismisses the waiting dialog.
 */
package com.sk.activity.history;

import com.sk.utils.ProgressUtil;

class PageSearchRunnable implements Runnable {

	final PageSearchClickListener listener;

	PageSearchRunnable(PageSearchClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.activity.search("PAGE_SEARCH_MODE", listener.activity
				.buildSearchParams("PAGE_SEARCH_MODE"));
		ProgressUtil.dismiss();
	}
}
