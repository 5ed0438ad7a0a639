/*
 * Runs the same search as DelayedRefreshRunnable but without the two-second wait: it reruns the
 * search for the receipt's remark mode and dismisses the progress dialog.
 */
package com.sk.activity.history;

import com.sk.model.MemberRecord;
import com.sk.utils.ProgressUtil;

class RefreshRunnable implements Runnable {
	final ResultPageChangeListener parent;
	RefreshRunnable(ResultPageChangeListener parent){
		this.parent = parent;
	}
	public void run() {
		parent.activity.search(((MemberRecord) parent.activity.receipt.getData()).getRemark(), parent.activity.buildSmsParams());
		ProgressUtil.dismiss();	
	}
}
