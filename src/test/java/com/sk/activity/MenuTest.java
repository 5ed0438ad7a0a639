/*
 * Tests the main menu and the Others menu by logging in, tapping rows by title and checking the
 * intent each row starts, mostly without building the target screens. tap finds a row, clicks it
 * with a real row view and returns the intent that was started. build creates the target activity
 * from that intent when a test needs to go on from there. Other tests cover the announcement and
 * news popup, About, log out by the menu entry or by Back, and exit, along with their effect on
 * the cached bet currency in ApplicationData.
 */
package com.sk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.AppTestBase;
import com.sk.activity.about.AboutActivity;
import com.sk.activity.bet.Bet2Activity;
import com.sk.activity.bet.BetActivity;
import com.sk.activity.history.BetHistoryActivity;
import com.sk.activity.hlJackpotWinning.HLJackpotWinningActivity;
import com.sk.activity.login.LoginActivity;
import com.sk.activity.means.MeansActivity;
import com.sk.activity.model.MenuItem;
import com.sk.activity.printer.DiscoverDevicesActivity;
import com.sk.activity.printer.PrinterFontActivity;
import com.sk.activity.profile.ChangePasswordActivity;
import com.sk.activity.profile.MemberActivity;
import com.sk.activity.profile.UserSettingActivity;
import com.sk.activity.report.ReportActivity;
import com.sk.activity.reprint.ReprintActivity;
import com.sk.activity.result.DrawResultActivity;
import com.sk.activity.statistic.AccountStatisticResultActivity;
import com.sk.activity.statistic.BetStatisticActivity;
import com.sk.activity.transfer.TransferMemberActivity;
import com.sk.activity.voidhistory.VoidHistoryActivity;
import com.sk.activity.winning.WinningActivity;
import com.sk.utils.ApplicationData;
import com.vboss6.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Main menu, settings menu, About, log out and exit, from the login screen on. */
public class MenuTest extends AppTestBase {

	/** Taps the menu row with this title and returns the intent it starts. */
	private Intent tap(MenuActivity menu, String title) {
		ListView list = (ListView) menu.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (title.equals(((MenuItem) list.getAdapter().getItem(i)).getTitle())) {
				// The adapter's getView supplies a real row view for the click instead of null.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return waitForStarted(menu);
			}
		}
		throw new AssertionError("no menu entry " + title);
	}

	private static String[] titles(MenuActivity menu) {
		ListView list = (ListView) menu.findViewById(android.R.id.list);
		// The size follows the adapter count at call time, so entries hidden by agent settings
		// shorten the array.
		String[] titles = new String[list.getAdapter().getCount()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((MenuItem) list.getAdapter().getItem(i)).getTitle();
		}
		return titles;
	}

	private static void assertStarts(Intent intent, Class<?> type) {
		// Compares class names only; callers check the extras and flags themselves.
		assertEquals(type.getName(), intent.getComponent().getClassName());
	}

	/** Creates the screen the intent starts, after checking its class. */
	private static <T extends Activity> T build(Intent intent, Class<T> type) {
		assertStarts(intent, type);
		// setup runs the lifecycle up to resume with the tapped intent, so the screen starts as if
		// the tap had opened it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void mainMenuEntriesOpenTheirScreens() {
		MenuActivity menu = loginToMenu();
		// targets and names are parallel: index i of each pairs with titles[i + 2], so adding a
		// menu entry means inserting it at the same index in both arrays.
		Class<?>[] targets = { ReprintActivity.class, VoidHistoryActivity.class, BetHistoryActivity.class,
				ReportActivity.class, WinningActivity.class, HLJackpotWinningActivity.class, DrawResultActivity.class, BetStatisticActivity.class,
				AccountStatisticResultActivity.class, TransferMemberActivity.class, MeansActivity.class,
				SettingMenuActivity.class, AboutActivity.class, LogoutActivity.class, ExitActivity.class };
		int[] names = { R.string.menu_title_reprint, R.string.menu_title_voidHistory, R.string.menu_title_betHistory,
				R.string.menu_title_report, R.string.menu_title_winning, R.string.view_hlJackpotWinning, R.string.menu_title_result,
				R.string.menu_title_betStatistics, R.string.menu_title_accountStatistics, R.string.menu_title_transfer,
				R.string.menu_title_means, R.string.menu_title_other, R.string.menu_title_about,
				R.string.menu_title_logout, R.string.menu_title_exit };
		String buy = string(R.string.menu_title_buy);
		String[] titles = titles(menu);
		// The two buy entries come first, one per currency, so the fixed entries start at index 2.
		assertEquals(buy + " (BND)", titles[0]);
		assertEquals(buy + " (MYR)", titles[1]);
		// Two buy rows plus the fifteen fixed entries make 17 rows.
		assertEquals(2 + names.length, titles.length);

		Intent bnd = tap(menu, buy + " (BND)");
		assertStarts(bnd, Bet2Activity.class);
		// Only the buy rows carry a currency extra; the loop below checks that the others carry
		// none.
		assertEquals("BND", bnd.getStringExtra("currency"));
		Intent myr = tap(menu, buy + " (MYR)");
		assertStarts(myr, BetActivity.class);
		assertEquals("MYR", myr.getStringExtra("currency"));
		for (int i = 0; i < names.length; i++) {
			assertEquals(string(names[i]), titles[i + 2]);
			Intent started = tap(menu, titles[i + 2]);
			assertStarts(started, targets[i]);
			assertNull(started.getStringExtra("currency"));
		}
	}

	@Test
	public void transferEntryOnlyWhenAllowed() {
		// Clearing the agent's transfer flag on the test server before login removes the transfer
		// row.
		server.state().agent(AGENT).allowTransfer = false;
		MenuActivity menu = loginToMenu();
		assertFalse(Arrays.asList(titles(menu)).contains(string(R.string.menu_title_transfer)));
		// With transfer gone, means moves up one place: it is the 11th fixed entry, so 2 + 10 = 12
		// becomes 11.
		assertEquals(string(R.string.menu_title_means), titles(menu)[11]);
	}

	@Test
	public void announcementAndNewsPopup() {
		MenuActivity menu = loginToMenu();
		String announcement = ((TextView) menu.findViewById(R.id.textViewAnnouncement)).getText().toString();
		assertEquals("Welcome to the test server", announcement.trim());
		// The announcement is padded with whitespace to 100 characters, so the text is checked
		// after trim and the raw length is checked on its own.
		assertEquals(100, announcement.length());

		assertFalse(menu.menuPopup.isShowing());
		// The popup is not showing at first; advancing the main looper 500 ms lets its delayed
		// show run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(menu.menuPopup.isShowing());
		// The news text is the first child of the first child of the popup's content view, so a
		// change to that layout breaks this lookup.
		TextView news = (TextView) ((ViewGroup) ((ViewGroup) menu.menuPopup.getContentView()).getChildAt(0))
				.getChildAt(0);
		assertEquals("Test news: nothing here is real", news.getText().toString());

		long now = SystemClock.uptimeMillis();
		// A touch-down on the popup's root view must close it.
		menu.menuPopup.getContentView().getRootView()
				.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertFalse(menu.menuPopup.isShowing());
	}

	@Test
	public void settingsMenuEntriesAndUp() {
		MenuActivity menu = loginToMenu();
		SettingMenuActivity settings = build(tap(menu, string(R.string.menu_title_other)), SettingMenuActivity.class);
		assertEquals(string(R.string.view_setting_menu), settings.getTitle().toString());
		assertStarts(tap(settings, string(R.string.submenu_title_printerSetting)), DiscoverDevicesActivity.class);
		assertStarts(tap(settings, string(R.string.submenu_title_printer_fontSetting)), PrinterFontActivity.class);
		assertStarts(tap(settings, string(R.string.submenu_title_change_password)), ChangePasswordActivity.class);
		Intent customize = tap(settings, string(R.string.submenu_title_betCustomize));
		assertStarts(customize, MemberActivity.class);
		// Both entries open MemberActivity and differ only in the MemberActivity.targetProcess
		// extra, 0 for customize and 1 for account management; the default of -1 makes a missing
		// extra fail.
		assertEquals(0, customize.getIntExtra("MemberActivity.targetProcess", -1));
		Intent accounts = tap(settings, string(R.string.submenu_title_account_management));
		assertStarts(accounts, MemberActivity.class);
		assertEquals(1, accounts.getIntExtra("MemberActivity.targetProcess", -1));
		assertStarts(tap(settings, string(R.string.submenu_title_user_settting)), UserSettingActivity.class);
		// Six entries in the settings menu, and every one is tapped above.
		assertEquals(6, titles(settings).length);

		// The action bar's android.R.id.home item must start the main menu and finish the settings
		// screen.
		shadowOf(settings).clickMenuItem(android.R.id.home);
		assertStarts(waitForStarted(settings), MenuActivity.class);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void aboutShowsVersionAndOkReturnsToMenu() {
		AboutActivity about = build(tap(loginToMenu(), string(R.string.menu_title_about)), AboutActivity.class);
		assertEquals(string(R.string.label_version) + " : 8.0.17",
				((TextView) about.findViewById(R.id.textViewVersion)).getText().toString());
		assertEquals(string(R.string.label_releaseDate) + " : 01/12/2018",
				((TextView) about.findViewById(R.id.textViewReleaseDate)).getText().toString());
		about.findViewById(R.id.btn_ok).performClick();
		assertStarts(waitForStarted(about), MenuActivity.class);
	}

	@Test
	public void logoutByEntryAndByBackThenLoginAgain() {
		MenuActivity menu = loginToMenu();
		// The currency is set before logout so the test can see that logout clears it.
		ApplicationData.getInstance().setLastSelectedBetCurrency("MYR");
		LogoutActivity logout = build(tap(menu, string(R.string.menu_title_logout)), LogoutActivity.class);
		Intent toLogin = waitForStarted(logout);
		assertStarts(toLogin, LoginActivity.class);
		// CLEAR_TOP is tested by masking, so other flags on the intent do not matter.
		assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(logout.isFinishing());
		assertNull(ApplicationData.getInstance().getLastSelectedBetCurrency());
		assertNull(ApplicationData.getInstance().getAvailableCurrencies());

		// a second login starts from a cleared cache; then Back on the menu: Cancel stays, OK logs out
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		assertEquals(AGENT, ((TextView) login.findViewById(R.id.username)).getText().toString());
		// Set again so the test can check that a new login also clears the cached currency.
		ApplicationData.getInstance().setLastSelectedBetCurrency("MYR");
		submitLogin(login, AGENT, AGENT_PASSWORD);
		menu = open(login, MenuActivity.class);
		assertNull(ApplicationData.getInstance().getLastSelectedBetCurrency());
		// The full 17-row menu, as in mainMenuEntriesOpenTheirScreens with transfer allowed.
		assertEquals(17, titles(menu).length);
		ApplicationData.getInstance().setLastSelectedBetCurrency("MYR");
		menu.onBackPressed();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.confirm_dialog_sure), shadowOf(confirm).getMessage().toString());
		// Cancel must leave the menu open and start nothing; the looper is idled so that any
		// posted work shows up before the checks.
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(menu.isFinishing());
		assertNull(shadowOf(menu).getNextStartedActivity());

		menu.onBackPressed();
		// OK on the same confirmation has the effect of the logout entry: login starts with
		// CLEAR_TOP, the menu finishes and the currency is cleared.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		toLogin = waitForStarted(menu);
		assertStarts(toLogin, LoginActivity.class);
		assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(menu.isFinishing());
		assertNull(ApplicationData.getInstance().getLastSelectedBetCurrency());
	}

	@Test
	public void exitClosesTheApp() {
		ExitActivity exit = build(tap(loginToMenu(), string(R.string.menu_title_exit)), ExitActivity.class);
		Intent toLogin = waitForStarted(exit);
		assertTrue(exit.isFinishing());
		assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// The login screen that exit starts finishes itself at once and shows no login view.
		LoginActivity root = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		assertTrue(root.isFinishing());
		assertNull(root.findViewById(R.id.login));
	}
}
