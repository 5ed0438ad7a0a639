/*
 * Receives login outcomes on the main thread: what 0 opens MenuActivity, and any other value shows
 * the bundled errorMsg in an alert. The activity is held weakly so queued messages do not keep it
 * alive, and messages that arrive after it is collected are dropped.
 */
package com.sk.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sk.activity.MenuActivity;
import com.vboss6.R;

import java.lang.ref.WeakReference;

final class LoginHandler extends Handler {

	private final WeakReference activityRef;

	public LoginHandler(LoginActivity activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (activityRef.get() == null) {
			return;
		}

		if (message.what == 0) {
			Intent intent = new Intent((Context) activityRef.get(), MenuActivity.class);

			((LoginActivity) activityRef.get()).startActivity(intent);
		} else {
			((LoginActivity) activityRef.get()).showMessage((Activity) activityRef.get(), R.string.alert_dialog_title, message.getData().getString("errorMsg"));
		}
	}

}
