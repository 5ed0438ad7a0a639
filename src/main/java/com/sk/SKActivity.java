/*
 * Forces the app's resources to English before inflating the main layout. It reads the current
 * resource configuration, logs the language in effect, replaces the locale with "en" and writes
 * the change back.
 */
package com.sk;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.vboss6.R;

import java.util.Locale;

public class SKActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources res = getResources(); // Change locale settings in the app.
		final DisplayMetrics displayMetrics = res.getDisplayMetrics();
		final Configuration config = res.getConfiguration();

		String strCurLang = config.locale.getLanguage();

		final Locale locale = new Locale("en");
		Log.d("SK : ", strCurLang);
		config.locale = locale;
		// Must run before setContentView so that strings in the layout resolve against the English
		// locale.
		res.updateConfiguration(config, displayMetrics);
		
		setContentView(R.layout.main);
	}
}
