/*
 * Shared base for the app's screens. onCreate applies the language code held by ApplicationData to
 * both the JVM default locale and the base context's resources. The helpers cover the action bar
 * home button, alert dialogs and printing in the background. requestInBackground shows a waiting
 * dialog and hands the text to RequestThread, which dismisses that dialog whether printing
 * succeeds or fails.
 */
package com.sk.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.utils.ApplicationData;
import com.sk.utils.DialogHelper;
import com.sk.utils.ProgressUtil;
import com.vboss6.R;

import java.util.Locale;

public class BaseActivity extends SherlockActivity {
	public static int FLAG_ON = 1;
	public static int FLAG_OFF = 0;

	protected Menu menu;

	protected void enableHomeButton() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		ImageView homeImage = (ImageView) findViewById(R.id.abs__home);
		// The ActionBarSherlock home view is looked up first. On API 11 and later the native
		// action bar's home view is the fallback, and when neither is found the padding step is
		// skipped.
		if (homeImage == null && Build.VERSION.SDK_INT >= 11) {
			homeImage = (ImageView) findViewById(android.R.id.home);
		}
		if (homeImage != null) {
			homeImage.setPadding(8, 0, 0, 0);
		}
	}

	public void showMessage(Activity activity, int message, int title) {
		DialogHelper.showAlert(activity, message, title);
	}

	public void showMessage(Activity activity, int message, String title) {
		DialogHelper.showAlert(activity, message, title);
	}

	public void requestInBackground(Activity activity, String params) {
		// Each call shows one progress dialog, and RequestThread dismisses it on both its success
		// and error paths.
		ProgressUtil.show(activity, "",
				getResources().getString(R.string.label_waiting));
		new RequestThread(this, activity, params).start();
	}

	protected void configureSubMenu(final SubMenu subMenu) {
		MenuItem subMenuItem = subMenu.getItem();
		subMenuItem.setTitle(R.string.actionbar_title);
		subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String languageToLoad = ApplicationData.getInstance().getLanguageCode();
		Locale locale = new Locale(languageToLoad);
		Locale.setDefault(locale);
		// The new Configuration carries only the chosen locale. It is applied to the base
		// context's resources so that later string lookups use that language.
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

	}
}
