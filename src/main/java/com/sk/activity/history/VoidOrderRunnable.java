package com.sk.activity.history;

import android.widget.TextView;

import com.sk.model.PrintTemplate;
import com.sk.utils.ProgressUtil;

/**
 * Worker-thread task for BetHistoryResultActivity that voids one receipt record. The template and
 * the target view are fixed when the task is built.
 */
class VoidOrderRunnable implements Runnable {
	/**
	 * Supplies its header and title as well as itself to voidOrderRecord.
	 */
	private final PrintTemplate detail;
	private final TextView textView;
	final BetHistoryResultActivity activity;
	
	VoidOrderRunnable(BetHistoryResultActivity activity, PrintTemplate detail, TextView textView){
		this.activity = activity;
		this.detail = detail;
		this.textView = textView;
	}
	
	/**
	 * Renders the given template, with its header and title, into the text view, then closes the
	 * waiting dialog.
	 */
	public void run() {
		activity.voidOrderRecord(activity, detail, textView, detail.getHeader(), detail.getTitle());
		ProgressUtil.dismiss();	
	}	
}
