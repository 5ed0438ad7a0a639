/*
 * Drives the bet-customize screen, reached from the settings member list. One test saves formats
 * for a member row and checks them three ways: in the stub server's submember record, and in the
 * spinners when that row is opened again. The other test saves the agent's own formats. It checks
 * ApplicationData and the server, then types on the bet keypad to see the entry those formats
 * produce. Spinners are set by position with choose, and selected reads back the id of the chosen
 * SelectItem, so the expected strings depend on each spinner's item order.
 */
package com.sk.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

import com.sk.SettingsTestBase;
import com.sk.activity.MenuActivity;
import com.sk.activity.bet.BetActivity;
import com.sk.model.SelectItem;
import com.sk.utils.ApplicationData;
import com.sk.utils.EntryViewIds;
import com.vboss6.R;

import java.lang.reflect.Method;

import org.junit.Test;

import stubserver.Seed;

public class BetCustomizeTest extends SettingsTestBase {

	/**
	 * Casts without checks: the spinner must hold SelectItem entries and have a selection, or this
	 * throws.
	 */
	private static String selected(BetCustomizeActivity screen, int spinnerId) {
		return ((SelectItem) ((Spinner) screen.findViewById(spinnerId)).getSelectedItem()).getId();
	}

	/**
	 * The three values are positions in each spinner's list, not ids, so these calls break if the
	 * list order changes.
	 */
	private static void choose(BetCustomizeActivity screen, int box, int method, int format) {
		((Spinner) screen.findViewById(R.id.cbb_box_format)).setSelection(box);
		((Spinner) screen.findViewById(R.id.cbb_bet_method)).setSelection(method);
		((Spinner) screen.findViewById(R.id.cbb_bet_format)).setSelection(format);
	}

	@Test
	public void savesAMembersFormatsAndTheListIsFetchedAgain() {
		MemberActivity members = openSetting(R.string.submenu_title_betCustomize, MemberActivity.class);
		// Row 0 holds the agent's own formats (see the second test), so row 1 is the first
		// submember, the one the server check reads as subMembers.get(0).
		BetCustomizeActivity screen = pickRow(members, 3, 1, BetCustomizeActivity.class);
		assertEquals("Member One", label(screen, R.id.txt_username));
		choose(screen, 1, 1, 4);
		type(screen, R.id.txt_password, "wrong");
		// The wrong password is tried first on the same screen, so the refused submit comes before
		// the accepted one.
		assertEquals(string(R.string.error_invalid_password), alertAfterClick(screen, R.id.btn_submit));
		type(screen, R.id.txt_password, AGENT_PASSWORD);
		clickForToast(screen, R.id.btn_submit, R.string.message_betCustomize_saved);

		Seed.SubMember member = server.state().agent(AGENT).subMembers.get(0);
		// Positions 1, 1 and 4 came back as "**", "*" and "S-B-4A-A-C"; the three fields are
		// joined with spaces so one assert covers all of them.
		assertEquals("** * S-B-4A-A-C", member.boxFormat + " " + member.betMethod + " " + member.betFormat);

		screen.onBackPressed();
		// The list is opened afresh and the row picked again, so the spinners show what the server
		// now returns, not what was left on the old screen.
		BetCustomizeActivity again = pickRow(open(screen, MemberActivity.class), 3, 1, BetCustomizeActivity.class);
		assertEquals("**", selected(again, R.id.cbb_box_format));
		assertEquals("*", selected(again, R.id.cbb_bet_method));
		assertEquals("S-B-4A-A-C", selected(again, R.id.cbb_bet_format));
	}

	@Test
	public void agentsOwnFormatsGoToApplicationDataAndTheKeypad() throws Exception {
		MenuActivity menu = loginToMenu();
		MemberActivity members = pickMenu(openSettings(menu), R.string.submenu_title_betCustomize, MemberActivity.class);
		BetCustomizeActivity screen = pickRow(members, 3, 0, BetCustomizeActivity.class);
		// Here method position 0 gives "/" and format position 8 gives "4A-B-S-A-C".
		choose(screen, 1, 0, 8);
		type(screen, R.id.txt_password, AGENT_PASSWORD);
		clickForToast(screen, R.id.btn_submit, R.string.message_betCustomize_saved);

		ApplicationData data = ApplicationData.getInstance();
		// The agent's own formats land in ApplicationData and in the agent's record on the server,
		// not in any submember.
		assertEquals("** / 4A-B-S-A-C", data.getBoxFormat() + " " + data.getBetMethod() + " " + data.getBetFormat());
		assertEquals("4A-B-S-A-C", server.state().agent(AGENT).betFormat);

		// on the keypad, B takes the 2nd amount field and BOX gives "**"
		BetActivity bet = buy(menu, "MYR", BetActivity.class);
		TextView row = (TextView) bet.findViewById(EntryViewIds.getEntryViewIds()[2]);
		long now = SystemClock.uptimeMillis();
		// A touch down and up on the row, so the key presses below go into it.
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1000, 5, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1000, 5, 0));
		// getOnKeyboardActionListener is protected in KeyboardView and is reached by reflection,
		// so keys go straight to the app's handler without a drawn keyboard.
		Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
		listener.setAccessible(true);
		KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener
				.invoke(bet.findViewById(R.id.keyboard_view));
		for (int code : new int[] { 8, 9, 10, 11, 0, 8, 0, KeyEvent.KEYCODE_F1 }) { // 1234, B locked 1, BOX
			keys.onPress(code);
			keys.onKey(code, new int[] { code });
			keys.onRelease(code);
			// Runs the main looper's queued work after every key, so each key is handled before
			// the next one is sent.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The BOX prefix comes first, then the digits; with B second in 4A-B-S-A-C, the amount 1
		// follows two # signs.
		assertEquals("**1234##1", row.getText().toString());
	}
}
