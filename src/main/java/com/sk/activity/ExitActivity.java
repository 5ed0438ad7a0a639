/*
 * Leaves the app by opening LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears the screens
 * above it, and an "app.exit" extra set to true. It then finishes itself so it is not left on the
 * back stack.
 */
package com.sk.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sk.activity.login.LoginActivity;
import com.vboss6.R;

public class ExitActivity extends BaseActivity {

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setTitle(R.string.view_logout);
		
		prefs = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("app.exit", true);
		startActivity(intent);
		finish();

	}
}
