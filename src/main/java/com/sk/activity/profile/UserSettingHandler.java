/*
 * Shows a settings-saved toast for any message. It refers to UserSettingActivity only through a
 * WeakReference, so a pending message does not keep the activity reachable.
 */
package com.sk.activity.profile;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vboss6.R;

import java.lang.ref.WeakReference;

class UserSettingHandler extends Handler {

	private final WeakReference activityRef;

	public UserSettingHandler(UserSettingActivity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Skips the toast once the activity has been garbage-collected.
		if (activityRef.get() == null) {
			return;
		}

		Toast.makeText((Context) activityRef.get(), R.string.message_userSetting_saved, Toast.LENGTH_SHORT).show();
	}
}
