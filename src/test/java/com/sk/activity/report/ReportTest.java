/*
 * Places three bets in two currencies, then runs the report form over a date range and one
 * currency. It compares the result screen's receipt with the expected orders and total.
 */
package com.sk.activity.report;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.sk.ReportScreensTestBase;
import com.sk.activity.MenuActivity;
import com.vboss6.R;

import java.time.LocalDate;

import org.junit.Test;

import stubserver.ReportEndpoints;

public class ReportTest extends ReportScreensTestBase {

	@Test
	public void reportShowsOrdersOfDateRangeAndCurrencyWithTotals() {
		MenuActivity menu = loginToMenu();
		bet("MYR", "", "#7\n+\n1234#1#2");
		bet("BND", "M001", "#7\n+\n5678#3");
		bet("MYR", "M001", "#7\n+\n*4321#2");
		ReportActivity form = openFromMenu(menu, R.string.menu_title_report, ReportActivity.class);
		LocalDate today = ReportEndpoints.today();
		pickDate(form, R.id.txt_start_date, today.minusDays(2));
		// The picked date shows in ISO form, the same as LocalDate.toString.
		assertEquals(today.minusDays(2).toString(), text(form, R.id.txt_start_date));
		((Spinner) form.findViewById(R.id.cbb_currency)).setSelection(2);
		// The total of 5 is 1 + 2 from order 1001 plus 2 from order 1003.
		assertEquals("Report " + today.minusDays(2) + " to " + today + " MYR\n"
				+ "Order 1001 " + today + " A001 MYR\n1234=B1 S2\n"
				+ "Order 1003 " + today + " M001 MYR\n*4321=B2\n"
				+ "Orders: 2\nTotal MYR 5", receipt(submit(form, ReportResultActivity.class)));

		pickDate(form, R.id.txt_end_date, today.minusDays(1));
		// Ending the range the day before today leaves out today's bets, so no order lines follow.
		assertEquals("Report " + today.minusDays(2) + " to " + today.minusDays(1) + " MYR\nOrders: 0",
				receipt(submit(form, ReportResultActivity.class)));
	}
}
