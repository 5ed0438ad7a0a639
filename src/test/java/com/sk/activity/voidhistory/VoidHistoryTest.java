/*
 * Drives the void history screen, which shows voided orders as receipts in a ViewPager. It holds
 * one page of the server's history at a time, plus a loader item for the next page. move clicks a
 * menu item, waits for receiptMaster to reach the given server page with the label visible, and
 * checks the front receipt. assertShows ties the label, the receipt item and the shown text to one
 * order.
 */
package com.sk.activity.voidhistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.sk.HistoryTestBase;
import com.sk.activity.bet.BetActivity;
import com.sk.model.PrintTemplate;
import com.vboss6.R;

import java.util.List;

import org.junit.Test;

import stubserver.Order;

public class VoidHistoryTest extends HistoryTestBase {

	@Test
	public void voidHistoryPagesThroughTheVoidedOrders() {
		// With two orders per page, the five voided orders span server pages 1 to 3.
		server.state().setHistoryPageSize(2);
		Order[] voided = new Order[5];
		for (int i = 0; i < 5; i++) {
			voided[i] = bet("MYR", "", "", "100" + i + "#1");
			voidOrder(voided[i]);
		}
		// This order is not voided and must stay out of the history, which keeps the count at 5.
		bet("MYR", "", "", "2222#1");
		VoidHistoryResultActivity result = search();
		assertEquals(3, result.viewPager.getAdapter().getCount()); // two receipts and the next page's loader
		assertShows(result, " 1 / 5", voided[0]);
		move(result, 1, 1, "2 / 5", voided[1]);
		move(result, 1, 2, "3 / 5", voided[2]); // onto the loader: server page 2
		result.viewPager.setCurrentItem(0); // swiped back onto the loader
		// Going back onto the loader returns to page 1, which opens on its last receipt,
		// voided[1].
		waitUntil(() -> result.receiptMaster.getPage() == 1 && result.pageLabel.getVisibility() == View.VISIBLE);
		assertShows(result, "2 / 5", voided[1]);
		move(result, 1, 2, "3 / 5", voided[2]);
		// Menu item 1 moves forward, and stays on the same server page while it has receipts left.
		move(result, 1, 2, "4 / 5", voided[3]);
		move(result, 1, 3, "5 / 5", voided[4]);
		shadowOf(result).clickMenuItem(1); // past the end: page 4 has nothing
		assertEquals("No record found", alert());
		// A failed fetch keeps the current page and receipt.
		assertEquals(3, result.receiptMaster.getPage());
		assertShows(result, "5 / 5", voided[4]);
		move(result, 0, 2, "4 / 5", voided[3]); // page 2 opens on its last receipt
		move(result, 1, 3, "5 / 5", voided[4]);

		server.state().setHistoryPageSize(10); // page 2 of 10 is empty now
		shadowOf(result).clickMenuItem(0);
		// Stepping back asks for page 2 of a ten-per-page history, which is empty, so nothing
		// moves.
		assertEquals("No record found", alert());
		assertEquals(3, result.receiptMaster.getPage());
	}

	@Test
	public void voidedReceiptIsReboughtPrintedSharedAndSent() throws Exception {
		// This earlier order of the same member is not voided, so only the voided one is listed,
		// as 1 / 1.
		bet("MYR", "M001", "", "1111#1");
		Order order = bet("MYR", "M001", "", "1234#1#2");
		voidOrder(order);
		VoidHistoryActivity form = openFromMenu(R.string.menu_title_voidHistory, VoidHistoryActivity.class);
		((Spinner) form.findViewById(R.id.cbb_user)).setSelection(1);
		((Spinner) form.findViewById(R.id.cbb_currency)).setSelection(2);
		// User row 1 is M001 and currency row 2 is MYR, so the search holds only this voided
		// order.
		form.findViewById(R.id.btn_submit).performClick();
		VoidHistoryResultActivity result = open(form, VoidHistoryResultActivity.class);
		assertShows(result, " 1 / 1", order);
		assertPrints(result, 4, shown(order));
		assertShares(result, 5, shown(order));
		assertSendsSms(result, R.id.imgContactButton, shown(order));

		// Menu item 3 rebuys here; the intent carries the entry split into head and bet lines,
		// with member and currency.
		shadowOf(result).clickMenuItem(3);
		Intent rebuy = waitForStarted(result);
		assertEquals(BetActivity.class.getName(), rebuy.getComponent().getClassName());
		assertEquals(List.of(head(), "1234#1#2"), rebuy.getStringArrayListExtra("orderEntryList"));
		assertEquals("M001", rebuy.getStringExtra("selectedUsername"));
		assertEquals("MYR", rebuy.getStringExtra("currency"));
	}

	/**
	 * Polls until page and label visibility match, because a page change completes after the
	 * click.
	 */
	private static void move(VoidHistoryResultActivity result, int item, int page, String label, Order order) {
		shadowOf(result).clickMenuItem(item);
		waitUntil(() -> result.receiptMaster.getPage() == page && result.pageLabel.getVisibility() == View.VISIBLE);
		assertShows(result, label, order);
	}

	private VoidHistoryResultActivity search() {
		VoidHistoryActivity form = openFromMenu(R.string.menu_title_voidHistory, VoidHistoryActivity.class);
		assertEquals(R.id.rd_draw_date, ((RadioGroup) form.findViewById(R.id.radio_group_draw_bet_date)).getCheckedRadioButtonId());
		form.findViewById(R.id.btn_submit).performClick();
		return open(form, VoidHistoryResultActivity.class);
	}

	/** The label and the receipt on the page in front, which the actions work on. */
	private static void assertShows(VoidHistoryResultActivity result, String label, Order order) {
		assertEquals(label, result.pageLabel.getText().toString());
		// The front receipt is the item at index getPageCount(), and its title is the order id.
		assertEquals(order.id, ((PrintTemplate) result.receiptMaster.getItems().get(result.receiptMaster.getPageCount())).getTitle());
		assertEquals(shown(order), ((TextView) result.pagerPanel.findViewById(R.id.textView_content)).getText().toString());
	}
}
