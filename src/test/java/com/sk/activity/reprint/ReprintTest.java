/*
 * Covers reprinting past orders, looked up by page number or by ticket number, against the stub
 * server's Order records. search fills both fields, submits and returns whichever screen the app
 * opened. reprint uses search to reach one order's receipt by its page, for its member. The tests
 * cover the page and ticket lists, the input checks, printing, sharing and SMS, and rebuying and
 * voiding from the result screen's menu.
 */
package com.sk.activity.reprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.sk.HistoryTestBase;
import com.sk.activity.bet.Bet2Activity;
import com.sk.activity.bet.BetActivity;
import com.sk.utils.StringUtils;
import com.vboss6.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Order;

public class ReprintTest extends HistoryTestBase {

	@Test
	public void reprintByPageOpensTheReceiptOrThePageList() {
		// With two orders per page, the three bets put two orders on page 1 and one on page 2.
		server.state().setOrdersPerPage(2);
		bet("MYR", "", "", "1234#1");
		Order second = bet("MYR", "", "", "5678#2");
		Order third = bet("MYR", "", "", "9012#3");
		ReprintActivity reprint = openFromMenu(R.string.menu_title_reprint, ReprintActivity.class);
		// Draw date is the search mode the form starts with.
		assertEquals(R.id.rd_draw_date, ((RadioGroup) reprint.findViewById(R.id.radio_group_draw_bet_date)).getCheckedRadioButtonId());
		// Page 2 holds only the third order, so its receipt opens at once instead of a list.
		assertEquals(shown(third), search(reprint, "2", "", ReprintResultActivity.class).receiptView.getText().toString());

		PageSummaryListActivity pages = search(reprint, "1", "", PageSummaryListActivity.class);
		// Page 1 holds two orders, so a list comes up instead; row 1 is the second order, 1002.
		assertEquals(2, pages.list.getCount());
		assertEquals("Page 1 Order 1002 MYR", rowText(pages.list, 1));
		// Position 1 and id 1; no row view is passed.
		pages.list.performItemClick(null, 1, 1);
		assertEquals(shown(second), open(pages, ReprintResultActivity.class).receiptView.getText().toString());

		((Spinner) reprint.findViewById(R.id.cbb_currency)).setSelection(1); // BND: page 1 holds none
		assertEquals(0, search(reprint, "1", "", PageSummaryListActivity.class).list.getCount());
	}

	@Test
	public void reprintByTicketNumberListsTheOrdersAndOpensThePick() {
		bet("MYR", "", "", "1234#1");
		Order second = bet("BND", "", "", "5678#2");
		ReprintActivity reprint = openFromMenu(R.string.menu_title_reprint, ReprintActivity.class);
		reprint.findViewById(R.id.rd_bet_date).performClick();
		// Searching "100" lists both orders, of either currency.
		OrderSummaryListActivity numbers = search(reprint, "", "100", OrderSummaryListActivity.class);
		assertEquals(2, numbers.list.getCount());
		assertEquals("Page 2 Order 1002 BND", rowText(numbers.list, 1));
		numbers.list.performItemClick(null, 1, 1);
		ReprintResultActivity result = open(numbers, ReprintResultActivity.class);
		assertEquals(shown(second), result.receiptView.getText().toString());
		// The result keeps the order's currency and its entry text: the head line, then the bet
		// line.
		assertEquals("BND", result.currency);
		assertEquals(head() + "\n5678#2", result.orderEntry);
	}

	@Test
	public void reprintNeedsEitherAPageOrATicketNumber() {
		ReprintActivity reprint = openFromMenu(R.string.menu_title_reprint, ReprintActivity.class);
		type(reprint, R.id.txt_page, "");
		reprint.findViewById(R.id.btn_submit).performClick();
		assertEquals(string(R.string.error_empty_page_number), alert());
		type(reprint, R.id.txt_page, "1");
		type(reprint, R.id.txt_number, "1001");
		reprint.findViewById(R.id.btn_submit).performClick();
		assertEquals(string(R.string.error_empty_either_page_number), alert());
		// An empty page with an empty number gives one alert, and both filled gives another; a
		// page alone passes the checks and finds nothing, since this test placed no bet.
		type(reprint, R.id.txt_number, "");
		reprint.findViewById(R.id.btn_submit).performClick();
		assertEquals("No record found", alert());
	}

	@Test
	public void reprintedReceiptPrintsSharesAndSends() throws Exception {
		// A member order with two amounts; reprint selects user row 1 for M001.
		Order order = bet("MYR", "M001", "", "1234#1#2");
		ReprintResultActivity result = reprint(order);
		assertPrints(result, 1, shown(order));
		assertShares(result, 2, shown(order));
		assertSendsSms(result, R.id.imgContactButton, shown(order));
		// Exactly one SMS was recorded on the order.
		assertEquals(List.of("0198765432"), order.smsSent);
	}

	@Test
	public void reprintedReceiptRebuysAndVoids() {
		Order order = bet("MYR", "M001", "", "1234#1#2");
		ReprintResultActivity result = reprint(order);
		// Menu item 4 rebuys: for MYR it starts BetActivity with the entry split into a list of
		// lines, plus member and currency.
		shadowOf(result).clickMenuItem(4);
		Intent rebuy = waitForStarted(result);
		assertEquals(BetActivity.class.getName(), rebuy.getComponent().getClassName());
		assertEquals(List.of(head(), "1234#1#2"), rebuy.getStringArrayListExtra("orderEntryList"));
		assertEquals("M001", rebuy.getStringExtra("selectedUsername"));
		assertEquals("MYR", rebuy.getStringExtra("currency"));

		// Menu item 3 voids after asking for the password; a wrong one leaves the order unvoided.
		shadowOf(result).clickMenuItem(3);
		enterPassword("wrong");
		assertEquals(string(R.string.error_invalid_password), alert());
		assertFalse(order.voided);
		shadowOf(result).clickMenuItem(3);
		enterPassword(AGENT_PASSWORD);
		// The test waits for the toast rather than checking at once, because the void completes
		// later.
		waitUntil(() -> string(R.string.message_order_voided).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(order.voided);
		// After the void, the receipt shows the server's voided text with tags stripped, in opaque
		// red (ARGB 0xFFFF0000).
		assertEquals(StringUtils.stripTags(order.receipt()), result.receiptView.getText().toString());
		assertEquals(0xFFFF0000, result.receiptView.getCurrentTextColor());
		shadowOf(result).clickMenuItem(3);
		// Voiding a second time gives the error straight away, with no password prompt.
		assertEquals(string(R.string.error_cannot_void), alert());

		// A BND order without a member rebuys into Bet2Activity, with the whole entry as one
		// string and the agent A001 as user.
		Order bnd = bet("BND", "", "", "5678#2");
		result = reprint(bnd);
		shadowOf(result).clickMenuItem(4);
		rebuy = waitForStarted(result);
		assertEquals(Bet2Activity.class.getName(), rebuy.getComponent().getClassName());
		assertEquals(head() + "\n5678#2", rebuy.getStringExtra("orderEntry"));
		assertEquals("A001", rebuy.getStringExtra("selectedUsername"));
	}

	/** Reprints the order by its page number, for its member. */
	private ReprintResultActivity reprint(Order order) {
		ReprintActivity reprint = openFromMenu(R.string.menu_title_reprint, ReprintActivity.class);
		((Spinner) reprint.findViewById(R.id.cbb_user)).setSelection(order.memberCode.equals("M001") ? 1 : 0);
		return search(reprint, String.valueOf(order.pageNo), "", ReprintResultActivity.class);
	}

	/**
	 * Both fields are always set, blank ones to "", so nothing from an earlier search on the same
	 * screen is carried over.
	 */
	private <T extends android.app.Activity> T search(ReprintActivity reprint, String page, String number, Class<T> type) {
		type(reprint, R.id.txt_page, page);
		type(reprint, R.id.txt_number, number);
		reprint.findViewById(R.id.btn_submit).performClick();
		return open(reprint, type);
	}

	private static String rowText(ListView list, int position) {
		// Builds a fresh row view from the adapter and reads its summary label, so the text is
		// checked without the list being laid out.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.lbl_summary)).getText().toString();
	}
}
