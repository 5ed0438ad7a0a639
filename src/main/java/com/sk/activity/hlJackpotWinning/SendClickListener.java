/*
 * Checks the phone field before sending: a blank or whitespace-only number shows an error and
 * nothing is sent; otherwise a waiting indicator is shown and SendTask runs on a new thread.
 */
package com.sk.activity.hlJackpotWinning;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class SendClickListener implements View.OnClickListener {

	final HLJackpotWinningResultActivity activity;

	SendClickListener(HLJackpotWinningResultActivity paramActivity) {
		activity = paramActivity;
	}

	@Override
	public void onClick(View v) {
		String destPhoneNo = activity.phoneInput.getText().toString().trim();

		if (destPhoneNo.equals("")) {
			activity.showMessage(activity, R.string.alert_dialog_title, R.string.error_empty_phoneNo);
		} else {
			ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
			new Thread(new SendTask(this)).start();
		}
	}

}
