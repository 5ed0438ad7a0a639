/*
 * Navigation helpers for the settings, account and transfer tests. openSetting logs in, opens the
 * Others menu and then the named entry, and pickMenu does the title lookup for both steps. pickRow
 * waits for a member list to load before it taps a row. The alert and toast helpers click a
 * control and wait for its feedback, and placeBet and links give a test a receipt and the number
 * of void links on it.
 */
package com.sk;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.activity.MenuActivity;
import com.sk.activity.SettingMenuActivity;
import com.sk.activity.bet.Bet2Activity;
import com.sk.activity.bet.BetResultActivity;
import com.sk.activity.model.MenuItem;
import com.vboss6.R;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Menu and list navigation for the settings and transfer screens. */
public abstract class SettingsTestBase extends AppTestBase {

	/** Logs in and opens Main menu -> Others -> the entry with this title. */
	protected <T extends Activity> T openSetting(int titleId, Class<T> type) {
		// A fresh login on each call.
		return pickMenu(openSettings(loginToMenu()), titleId, type);
	}

	/** Opens Others from the main menu. */
	protected SettingMenuActivity openSettings(MenuActivity menu) {
		return pickMenu(menu, R.string.menu_title_other, SettingMenuActivity.class);
	}

	/** Buys "1234#1" in BND on the free-text screen and returns the receipt. */
	protected BetResultActivity placeBet(MenuActivity menu) {
		Bet2Activity bet = buy(menu, "BND", Bet2Activity.class);
		type(bet, R.id.txt_entry1, "1234#1");
		bet.findViewById(R.id.btn_submit).performClick();
		return open(bet, BetResultActivity.class);
	}

	/** How many void links (clickable spans) the receipt shows. */
	protected static int links(BetResultActivity result) {
		Spanned text = (Spanned) ((TextView) result.findViewById(R.id.tw_receipt)).getText();
		// Counts every ClickableSpan over the whole receipt text, so a receipt without links gives
		// 0; the text must be Spanned or the cast fails.
		return text.getSpans(0, text.length(), ClickableSpan.class).length;
	}

	/** Clicks the menu entry with this title and returns the screen it opens. */
	protected <T extends Activity> T pickMenu(Activity menu, int titleId, Class<T> type) {
		ListView list = (ListView) menu.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The resource string is the receiver of equals, so an item with a null title just
			// fails to match.
			if (string(titleId).equals(((MenuItem) list.getAdapter().getItem(i)).getTitle())) {
				// Clicked by position with a null view; open then waits for the started activity
				// of the given type.
				list.performItemClick(null, i, i);
				return open(menu, type);
			}
		}
		throw new AssertionError("no menu entry " + string(titleId));
	}

	/** Waits for the member list to show count rows, then taps the row. */
	protected <T extends Activity> T pickRow(Activity screen, int count, int row, Class<T> type) {
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		// The list fills asynchronously, so the wait needs both an adapter and exactly count rows;
		// a list that settles on any other count never satisfies it.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		list.performItemClick(null, row, row);
		return open(screen, type);
	}

	/** Clicks the view and returns the message of the alert it shows, closing the alert. */
	protected static String alertAfterClick(Activity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		String message = waitForAlert();
		// The alert is dismissed so that the next step starts with no dialog open.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		return message;
	}

	/** Clicks the view and waits for the toast with this text. */
	protected static void clickForToast(Activity activity, int buttonId, int toastId) {
		clickForToast(activity.findViewById(buttonId), toastId);
	}

	protected static void clickForToast(View button, int toastId) {
		// Resetting ShadowToast first stops an identical toast from an earlier click from
		// satisfying the wait.
		ShadowToast.reset();
		button.performClick();
		waitUntil(() -> string(toastId).equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static String label(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
