/*
 * Settings submenu that reuses MenuActivity's screen with six entries: printer, printer font,
 * password, bet customizing, account management and user settings. Because buildMenuItems is
 * overridden, the inherited setupViews fills the list with these items, including the marquee and
 * news popup. onCreate then retitles the screen and enables the action bar home button. Back still
 * shows the inherited logout confirmation.
 */
package com.sk.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sk.activity.account.AccountManagementActivity;
import com.sk.activity.model.MenuItem;
import com.sk.activity.printer.DiscoverDevicesActivity;
import com.sk.activity.printer.PrinterFontActivity;
import com.sk.activity.profile.BetCustomizeActivity;
import com.sk.activity.profile.ChangePasswordActivity;
import com.sk.activity.profile.UserSettingActivity;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.List;

public class SettingMenuActivity extends MenuActivity {
	@Override
	protected List<MenuItem> buildMenuItems() {
		List<MenuItem> menuItems = new ArrayList<MenuItem>();

		menuItems.add(new MenuItem(getResources().getString(
				R.string.submenu_title_printerSetting), getResources()
				.getString(R.string.submenu_desc_printerSetting),
				R.drawable.printer, DiscoverDevicesActivity.class));


		menuItems.add(new MenuItem(getResources().getString(
				R.string.submenu_title_printer_fontSetting), getResources()
				.getString(R.string.submenu_desc_printer_fontSetting),
				R.drawable.printer_1, PrinterFontActivity.class));


		menuItems.add(new MenuItem(getResources().getString(
				R.string.submenu_title_change_password), getResources()
				.getString(R.string.submenu_desc_change_password),
				R.drawable.lock, ChangePasswordActivity.class));

		menuItems.add(new MenuItem(getResources().getString(
				R.string.submenu_title_betCustomize), getResources()
				.getString(R.string.submenu_desc_betCustomize), R.drawable.save,
				BetCustomizeActivity.class, false));

		menuItems.add(new MenuItem(getResources().getString(
				R.string.submenu_title_account_management), getResources()
				.getString(R.string.submenu_desc_account_management),
				R.drawable.smile, AccountManagementActivity.class));

		menuItems.add(new MenuItem(getResources().getString(
				R.string.submenu_title_user_settting), getResources()
				.getString(R.string.submenu_desc_user_settting),
				R.drawable.user_settings, UserSettingActivity.class));
		return menuItems;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate builds the list and sets the menu title first, so the title set next
		// replaces it.
		super.onCreate(savedInstanceState);
		this.setTitle(R.string.view_setting_menu);
		this.enableHomeButton();
	}

	@Override
	public boolean onOptionsItemSelected(final com.actionbarsherlock.view.MenuItem item) {
		// Only the home button is acted on. Returning true for any other item reports it as
		// handled without doing anything.
		switch (item.getItemId()) {
		case android.R.id.home:
			// Starts a fresh MenuActivity instead of relying on the back stack, then finishes this
			// screen.
			startActivity(new Intent(this, MenuActivity.class));
			finish();
			break;
		}
		return true;
	}
}
