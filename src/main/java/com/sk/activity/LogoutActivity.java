/*
 * Logs out by clearing ApplicationData's cache and opening LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, which drops the screens above it. It then finishes itself.
 */
package com.sk.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sk.activity.login.LoginActivity;
import com.sk.utils.ApplicationData;

public class LogoutActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		ApplicationData.getInstance().clearCache();
		
		startActivity(intent);
		finish();

	}
}
