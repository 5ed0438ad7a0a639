package com.sk.activity.profile;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.sk.SettingsTestBase;
import com.sk.model.SelectItem;
import com.sk.utils.ApplicationData;
import com.vboss6.R;

import org.junit.Test;

import stubserver.Seed;

public class BetCustomizeTest extends SettingsTestBase {

	private static String selected(BetCustomizeActivity screen, int spinnerId) {
		return ((SelectItem) ((Spinner) screen.findViewById(spinnerId)).getSelectedItem()).getId();
	}

	private static void choose(BetCustomizeActivity screen, int box, int method, int format) {
		((Spinner) screen.findViewById(R.id.cbb_box_format)).setSelection(box);
		((Spinner) screen.findViewById(R.id.cbb_bet_method)).setSelection(method);
		((Spinner) screen.findViewById(R.id.cbb_bet_format)).setSelection(format);
	}

	@Test
	public void savesAMembersFormatsAndTheListIsFetchedAgain() {
		MemberActivity members = openSetting(R.string.submenu_title_betCustomize, MemberActivity.class);
		BetCustomizeActivity screen = pickRow(members, 3, 1, BetCustomizeActivity.class);
		assertEquals("Member One", label(screen, R.id.txt_username));
		choose(screen, 1, 1, 4);
		type(screen, R.id.txt_password, "wrong");
		assertEquals(string(R.string.error_invalid_password), alertAfterClick(screen, R.id.btn_submit));
		type(screen, R.id.txt_password, AGENT_PASSWORD);
		clickForToast(screen, R.id.btn_submit, R.string.message_betCustomize_saved);

		Seed.SubMember member = server.state().agent(AGENT).subMembers.get(0);
		assertEquals("** * S-B-4A-A-C", member.boxFormat + " " + member.betMethod + " " + member.betFormat);

		screen.onBackPressed();
		BetCustomizeActivity again = pickRow(open(screen, MemberActivity.class), 3, 1, BetCustomizeActivity.class);
		assertEquals("**", selected(again, R.id.cbb_box_format));
		assertEquals("*", selected(again, R.id.cbb_bet_method));
		assertEquals("S-B-4A-A-C", selected(again, R.id.cbb_bet_format));
	}

	@Test
	public void agentsOwnFormatsGoToApplicationData() {
		MemberActivity members = openSetting(R.string.submenu_title_betCustomize, MemberActivity.class);
		BetCustomizeActivity screen = pickRow(members, 3, 0, BetCustomizeActivity.class);
		choose(screen, 1, 0, 8);
		type(screen, R.id.txt_password, AGENT_PASSWORD);
		clickForToast(screen, R.id.btn_submit, R.string.message_betCustomize_saved);

		ApplicationData data = ApplicationData.getInstance();
		assertEquals("** / 4A-B-S-A-C", data.getBoxFormat() + " " + data.getBetMethod() + " " + data.getBetFormat());
		assertEquals("4A-B-S-A-C", server.state().agent(AGENT).betFormat);
	}
}
