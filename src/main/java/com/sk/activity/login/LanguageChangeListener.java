/*
 * Switches the app locale when the language selection changes: the first radio button maps to
 * Chinese and any other state to English, and both the default locale and the base-context
 * resources are updated.
 */
package com.sk.activity.login;

import android.content.res.Configuration;
import android.widget.RadioGroup;

import java.util.Locale;

class LanguageChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	final LoginActivity activity;

	LanguageChangeListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Locale locale = new Locale("0".equals(this.activity.getLanguageCode()) ? "zh" : "en");
		
		Locale.setDefault(locale);
		Configuration configuration = new Configuration();
		configuration.locale = locale;
		activity.getBaseContext().getResources().updateConfiguration(configuration, activity.getBaseContext().getResources().getDisplayMetrics());
	}

}
