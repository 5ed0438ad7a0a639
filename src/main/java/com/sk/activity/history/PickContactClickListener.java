/*
 * On click, shows a waiting progress dialog and starts PickContactRunnable on a new thread, which
 * opens the contact picker and then dismisses that dialog.
 */
package com.sk.activity.history;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class PickContactClickListener implements View.OnClickListener {
	final BetHistoryResultActivity activity;
	
	PickContactClickListener(BetHistoryResultActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
		new Thread(new PickContactRunnable(this)).start();
	}
}
