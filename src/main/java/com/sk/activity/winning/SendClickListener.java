/*
 * Checks that the phone field is not blank before it shows a waiting indicator and starts
 * SendRunnable on a new thread.
 */
package com.sk.activity.winning;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class SendClickListener implements View.OnClickListener {
	final WinningResultActivity activity;
	SendClickListener(WinningResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		String phoneNo = activity.phoneEdit.getText().toString().trim();

		// check phone no. field is empty or not
		if (phoneNo.equals("")) {
			// The text is trimmed first, so a field holding only spaces also gets the empty-phone
			// alert, and no thread is started.
			activity.showMessage(activity,
					R.string.alert_dialog_title,
					R.string.error_empty_phoneNo);
		} else {
			ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
			Thread thread = new Thread(new SendRunnable(this));
			thread.start();
		}
	}
}
