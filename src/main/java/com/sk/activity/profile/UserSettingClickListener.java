/*
 * On tap, shows a waiting dialog and starts UserSettingRunnable on a new thread to submit
 * UserSettingActivity's settings; no input is checked first.
 */
package com.sk.activity.profile;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class UserSettingClickListener implements View.OnClickListener {

	final UserSettingActivity activity;

	UserSettingClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
		new Thread(new UserSettingRunnable(this)).start();
	}
}
