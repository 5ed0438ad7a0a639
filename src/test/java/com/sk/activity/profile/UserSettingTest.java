/*
 * Toggles the void-single-number option on the user settings screen, saving after each change.
 * After each save it places a bet from the same menu and checks the receipt: links counts 0 when
 * the option is off and 1 when it is on.
 */
package com.sk.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.sk.SettingsTestBase;
import com.sk.activity.MenuActivity;
import com.sk.activity.SettingMenuActivity;
import com.vboss6.R;

import org.junit.Test;

public class UserSettingTest extends SettingsTestBase {

	@Test
	public void voidSingleNumberSettingHidesAndShowsReceiptLinks() {
		MenuActivity menu = loginToMenu();
		SettingMenuActivity settings = openSettings(menu);
		UserSettingActivity screen = pickMenu(settings, R.string.submenu_title_user_settting, UserSettingActivity.class);
		CheckBox box = (CheckBox) screen.findViewById(R.id.chkBox_enableVoidSingleBetNumber);
		// For the seeded agent the option starts checked.
		assertTrue(box.isChecked());
		box.setChecked(false);
		clickForToast(screen, R.id.btn_submit, R.string.message_userSetting_saved);
		assertEquals(0, links(placeBet(menu)));

		// The screen is reopened, so the checkbox reads back the saved value rather than the one
		// just set.
		screen = pickMenu(settings, R.string.submenu_title_user_settting, UserSettingActivity.class);
		box = (CheckBox) screen.findViewById(R.id.chkBox_enableVoidSingleBetNumber);
		assertFalse(box.isChecked());
		box.setChecked(true);
		clickForToast(screen, R.id.btn_submit, R.string.message_userSetting_saved);
		assertEquals(1, links(placeBet(menu)));
	}
}
