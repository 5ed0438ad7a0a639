/*
 * Checks the phone field before sending. Text that trims to empty shows an error; otherwise a
 * waiting dialog is shown and SendRunnable sends the receipt on a new thread.
 */
package com.sk.activity.means;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class SendClickListener implements View.OnClickListener {
	final MeansResultActivity activity;

	SendClickListener(MeansResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String smsNo = activity.phoneEditText.getText().toString();

		if (smsNo.trim().equals("")) {
			activity.showMessage(activity, R.string.alert_dialog_title, R.string.error_empty_phoneNo);
		} else {
			ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
			Thread t = new Thread(new SendRunnable(this));
			t.start();
		}
	}
}
