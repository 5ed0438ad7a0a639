/*
 * Drives the bet history form and its result screen against the stub server. Bets are placed, and
 * a search opens the result pager. Menu items then step through receipts, reload server pages,
 * print, share, send, rebuy and void. The result screen keeps the current server page in receipt
 * and the visible position in pageLabel. Page loads finish asynchronously, so each step waits for
 * both to settle before asserting.
 */
package com.sk.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.sk.HistoryTestBase;
import com.sk.activity.bet.BetActivity;
import com.sk.model.PrintTemplate;
import com.sk.utils.StringUtils;
import com.vboss6.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Order;

public class BetHistoryTest extends HistoryTestBase {

	@Test
	public void betHistoryByPagePagesThroughTheOrders() {
		// With two orders per server page, five bets span server pages 1 to 3, while the label
		// counts across all five orders.
		server.state().setHistoryPageSize(2);
		Order[] orders = new Order[5];
		for (int i = 0; i < 5; i++) {
			orders[i] = bet("MYR", "", "", "100" + i + "#1");
		}
		BetHistoryResultActivity result = search(R.id.btn_page, "");
		assertEquals(3, result.viewPager.getAdapter().getCount()); // two receipts and the next page's loader
		assertShows(result, " 1 / 5", orders[0]);
		move(result, 2, 1, "2 / 5", orders[1]);
		move(result, 2, 2, "3 / 5", orders[2]); // onto the loader: server page 2
		move(result, 2, 2, "4 / 5", orders[3]);
		move(result, 2, 3, "5 / 5", orders[4]);
		result.viewPager.setCurrentItem(0); // swiped back onto the loader: page 2, on its last receipt
		waitUntil(() -> result.receipt.getPage() == 2 && result.pageLabel.getVisibility() == View.VISIBLE);
		assertShows(result, "4 / 5", orders[3]);
		// Menu item 1 steps back and item 2 steps forward. Stepping back from the first receipt of
		// page 2 reloads page 1 and lands on its last receipt.
		move(result, 1, 2, "3 / 5", orders[2]);
		move(result, 1, 1, "2 / 5", orders[1]);
		move(result, 2, 2, "3 / 5", orders[2]);

		move(result, 2, 2, "4 / 5", orders[3]);
		move(result, 2, 3, "5 / 5", orders[4]);

		server.state().setHistoryPageSize(10); // pages 2 and 4 of 10 are empty
		// Next from page 3 asks for page 4, which is empty. An alert shows, and the pager stays on
		// page 3 with the fifth order.
		shadowOf(result).clickMenuItem(2);
		assertEquals("No record found", alert());
		assertEquals(3, result.receipt.getPage());
		assertShows(result, "5 / 5", orders[4]);
		// Previous asks for page 2, which is also empty under the new size: the same alert shows
		// and the page does not change.
		shadowOf(result).clickMenuItem(1);
		assertEquals("No record found", alert());
		assertEquals(3, result.receipt.getPage());

		// Searching with the text 3 returns a single receipt, that of the third order, counted as
		// 1 of 1.
		assertShows(search(R.id.btn_page, "3"), " 1 / 1", orders[2]);
	}

	@Test
	public void betHistoryBySmsNumber() {
		BetHistoryActivity form = openFromMenu(R.string.menu_title_betHistory, BetHistoryActivity.class);
		// Pressing the SMS button with the field empty raises an alert instead of opening results.
		form.findViewById(R.id.btn_sms).performClick();
		assertEquals(string(R.string.error_empty_sms), alert());
		bet("MYR", "", "0123", "1234#1");
		Order second = bet("MYR", "", "0456", "5678#1");
		// Only the order placed with the matching SMS number comes back.
		assertShows(search(R.id.btn_sms, "0456"), " 1 / 1", second);
	}

	@Test
	public void receiptIsVoidedReboughtPrintedSharedAndSent() throws Exception {
		Order order = bet("MYR", "", "", "1234#1#2");
		BetHistoryResultActivity result = search(R.id.btn_page, "");
		// Menu item 6 prints the shown receipt text and item 7 shares it; the contact button sends
		// it by SMS.
		assertPrints(result, 6, shown(order));
		assertShares(result, 7, shown(order));
		assertSendsSms(result, R.id.imgContactButton, shown(order));

		// Menu item 4 starts the bet screen preloaded with the order's head line and bet text, its
		// user and its currency.
		shadowOf(result).clickMenuItem(4);
		Intent rebuy = waitForStarted(result);
		assertEquals(BetActivity.class.getName(), rebuy.getComponent().getClassName());
		assertEquals(List.of(head(), "1234#1#2"), rebuy.getStringArrayListExtra("orderEntryList"));
		assertEquals("A001", rebuy.getStringExtra("selectedUsername"));
		assertEquals("MYR", rebuy.getStringExtra("currency"));

		assertTrue(offersVoid(result));
		// Voiding asks for the agent password, then marks the order voided on the stub server. The
		// receipt is redrawn without tags in the asserted color.
		shadowOf(result).clickMenuItem(5);
		enterPassword(AGENT_PASSWORD);
		waitUntil(() -> string(R.string.message_order_voided).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(order.voided);
		TextView shown = (TextView) result.pagerView.findViewById(R.id.textView_content);
		assertEquals(StringUtils.stripTags(order.receipt()) + "\n", shown.getText().toString());
		assertEquals(0xFFFF0000, shown.getCurrentTextColor());
		assertFalse(offersVoid(result));
	}

	/**
	 * Builds a fresh menu so the answer reflects the activity's current state; item 5 is the void
	 * entry.
	 */
	private static boolean offersVoid(BetHistoryResultActivity result) {
		MenuBuilder menu = new MenuBuilder(result);
		result.onCreateOptionsMenu(menu);
		return menu.findItem(5) != null;
	}

	/**
	 * Each search opens a new form, which must default to the draw date option, and returns the
	 * result screen that the chosen button opens.
	 */
	private BetHistoryResultActivity search(int button, String text) {
		BetHistoryActivity form = openFromMenu(R.string.menu_title_betHistory, BetHistoryActivity.class);
		assertEquals(R.id.rd_draw_date, ((RadioGroup) form.findViewById(R.id.radio_group_draw_bet_date)).getCheckedRadioButtonId());
		type(form, R.id.txt_search, text);
		form.findViewById(button).performClick();
		return open(form, BetHistoryResultActivity.class);
	}

	/**
	 * Clicks a menu item, then waits until the server page matches and the label is visible again;
	 * only then are the label and receipt asserted.
	 */
	private static void move(BetHistoryResultActivity result, int item, int page, String label, Order order) {
		shadowOf(result).clickMenuItem(item);
		waitUntil(() -> result.receipt.getPage() == page && result.pageLabel.getVisibility() == View.VISIBLE);
		assertShows(result, label, order);
	}

	/** The label and the receipt on the page in front, which the actions work on. */
	private static void assertShows(BetHistoryResultActivity result, String label, Order order) {
		assertEquals(label, result.pageLabel.getText().toString());
		// The front receipt is the item at the index that getPageCount() returns, and its title
		// must be the order id.
		assertEquals(order.id, ((PrintTemplate) result.receipt.getItems().get(result.receipt.getPageCount())).getTitle());
		assertEquals(shown(order), ((TextView) result.pagerView.findViewById(R.id.textView_content)).getText().toString());
	}
}
