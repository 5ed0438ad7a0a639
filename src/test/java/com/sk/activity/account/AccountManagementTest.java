/*
 * Changes the second member's password and account status through Others and then account
 * management. It then checks the values stored on the test server, and that reopening the member
 * shows the saved status.
 */
package com.sk.activity.account;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.sk.SettingsTestBase;
import com.sk.activity.profile.MemberActivity;
import com.vboss6.R;

import org.junit.Test;

import stubserver.Seed;

public class AccountManagementTest extends SettingsTestBase {

	@Test
	public void savesAMembersPasswordAndStatus() {
		MemberActivity members = openSetting(R.string.submenu_title_account_management, MemberActivity.class);
		AccountManagementActivity screen = pickRow(members, 2, 1, AccountManagementActivity.class);
		assertEquals("Member Two", label(screen, R.id.txt_username));
		// The password mixes +, =, #, spaces and parentheses, which must reach the server
		// unchanged through form encoding.
		type(screen, R.id.txt_new_password, "new pw+1=(x)#");
		((Spinner) screen.findViewById(R.id.cbb_account_status)).setSelection(1);
		clickForToast(screen, R.id.btn_submit, R.string.message_memberAccount_saved);

		Seed.SubMember member = server.state().agent(AGENT).subMembers.get(1);
		assertEquals("new pw+1=(x)#", member.password);
		// Spinner position 1 is stored as status "0", and reopening the member must select
		// position 1 again.
		assertEquals("0", member.status);

		screen.onBackPressed();
		AccountManagementActivity again = pickRow(open(screen, MemberActivity.class), 2, 1, AccountManagementActivity.class);
		assertEquals(1, ((Spinner) again.findViewById(R.id.cbb_account_status)).getSelectedItemPosition());
	}
}
