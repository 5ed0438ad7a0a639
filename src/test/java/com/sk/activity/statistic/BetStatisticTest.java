/*
 * Checks bet statistics for one draw type. Bets of both currencies are summed per number for the
 * day; another day and user gives none.
 */
package com.sk.activity.statistic;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.sk.ReportScreensTestBase;
import com.sk.activity.MenuActivity;
import com.vboss6.R;

import java.time.LocalDate;

import org.junit.Test;

import stubserver.ReportEndpoints;

public class BetStatisticTest extends ReportScreensTestBase {

	@Test
	public void statisticsSumTheAmountsPerNumberOfThatDay() {
		MenuActivity menu = loginToMenu();
		bet("MYR", "", "#7\n+\n1234#1#2");
		bet("BND", "M001", "#7\n+\n1234#1\n5678##3");
		BetStatisticActivity form = openFromMenu(menu, R.string.menu_title_betStatistics, BetStatisticActivity.class);
		((Spinner) form.findViewById(R.id.cbb_drawType)).setSelection(1);
		LocalDate today = ReportEndpoints.today();
		// 1234 gets B1 from each bet, giving B2, and S2 from the first; 5678##3 gives S3. The
		// totals are B2 and S2 + S3 = S5. The agent's line includes its member's order, as Orders:
		// 2 shows.
		assertEquals("Bet statistics " + today + " Magnum All\nUser: A001 Test Agent One\n"
				+ "1234  B2 S2\n5678  S3\nOrders: 2\nTotal B2 S5",
				receipt(submit(form, BetStatisticResultActivity.class)));
		pickDate(form, R.id.txt_drawBetDate, today.minusDays(1));
		((Spinner) form.findViewById(R.id.cbb_user)).setSelection(1);
		assertEquals("Bet statistics " + today.minusDays(1) + " Magnum All\nUser: M001 Member One\n"
				+ "Orders: 0\nTotal 0", receipt(submit(form, BetStatisticResultActivity.class)));
	}
}
