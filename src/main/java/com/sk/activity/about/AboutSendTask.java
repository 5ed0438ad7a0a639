/*
 * Runs on a worker thread: posts message 0 to the about screen's handler, then dismisses the
 * waiting dialog.
 */
package com.sk.activity.about;

import com.sk.utils.ProgressUtil;

class AboutSendTask implements Runnable {
	final AboutClickListener clickListener;

	AboutSendTask(AboutClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		
		clickListener.activity.handler.sendEmptyMessage(0);
		ProgressUtil.dismiss();
	}
}
