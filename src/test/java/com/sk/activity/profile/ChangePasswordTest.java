/*
 * Checks the change-password screen against the stub server. A good change is stored on the server
 * and clears the new-password field, and it is then the password that login accepts. Bad input
 * raises alerts in a fixed order and leaves the stored password as it was.
 */
package com.sk.activity.profile;

import static org.junit.Assert.assertEquals;

import com.sk.SettingsTestBase;
import com.sk.activity.MenuActivity;
import com.sk.activity.login.LoginActivity;
import com.vboss6.R;

import org.junit.Test;

public class ChangePasswordTest extends SettingsTestBase {

	/**
	 * Opens a fresh screen on each call and fills all three fields; submitting is left to the
	 * caller.
	 */
	private ChangePasswordActivity fill(String current, String newPassword, String confirm) {
		ChangePasswordActivity screen = openSetting(R.string.submenu_title_change_password, ChangePasswordActivity.class);
		type(screen, R.id.txt_current_password, current);
		type(screen, R.id.txt_new_password, newPassword);
		type(screen, R.id.txt_confirm_password, confirm);
		return screen;
	}

	@Test
	public void changedPasswordIsTheOneTheNextLoginNeeds() {
		ChangePasswordActivity screen = fill(AGENT_PASSWORD, "secret9", "secret9");
		clickForToast(screen, R.id.btn_submit, R.string.message_newPassword_saved);
		assertEquals("secret9", server.state().agent(AGENT).password);
		// The new-password field is emptied after a successful save.
		assertEquals("", label(screen, R.id.txt_new_password));

		LoginActivity login = openLogin();
		submitLogin(login, AGENT, "secret9");
		open(login, MenuActivity.class);
	}

	@Test
	public void checksCurrentAndNewPasswords() {
		ChangePasswordActivity screen = fill("wrong", "a", "a");
		assertEquals(string(R.string.error_invalid_password), alertAfterClick(screen, R.id.btn_submit));
		type(screen, R.id.txt_current_password, AGENT_PASSWORD);
		// A new password of one space counts as empty, as the error_newPassword_empty alert shows.
		type(screen, R.id.txt_new_password, " ");
		type(screen, R.id.txt_confirm_password, "");
		assertEquals(string(R.string.error_newPassword_empty), alertAfterClick(screen, R.id.btn_submit));
		type(screen, R.id.txt_new_password, "abc");
		type(screen, R.id.txt_confirm_password, "abd");
		assertEquals(string(R.string.error_newPassword_not_match), alertAfterClick(screen, R.id.btn_submit));
		// None of the refused submits reached the stored password.
		assertEquals(AGENT_PASSWORD, server.state().agent(AGENT).password);
	}
}
