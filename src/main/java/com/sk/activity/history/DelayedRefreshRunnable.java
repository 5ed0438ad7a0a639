/*
 * Waits two seconds, then runs the activity's search with the mode taken from the receipt data's
 * remark and the SMS params. It dismisses the progress dialog afterwards.
 */
package com.sk.activity.history;

import com.sk.model.MemberRecord;
import com.sk.utils.ProgressUtil;

class DelayedRefreshRunnable implements Runnable {
	final ResultPageChangeListener parent;
	DelayedRefreshRunnable(ResultPageChangeListener parent){
		this.parent = parent;
	}
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		parent.activity.search(((MemberRecord) parent.activity.receipt.getData()).getRemark(), parent.activity.buildSmsParams());
		ProgressUtil.dismiss();		
	}
}
