/*
 * Shows a waiting indicator, then starts PickContactTask on a new thread, which opens the contact
 * picker and dismisses the indicator.
 */
package com.sk.activity.hlJackpotWinning;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class PickContactClickListener implements View.OnClickListener {

	final HLJackpotWinningResultActivity activity;

	PickContactClickListener(HLJackpotWinningResultActivity paramActivity) {
		activity = paramActivity;
	}

	@Override
	public void onClick(View v) {
		ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));

		new Thread(new PickContactTask(this)).start();
	}

}
