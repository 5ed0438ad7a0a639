/*
 * Places three bets on the Magnum second-prize number, for different members and currencies. It
 * then checks that the winning report for M001, MYR and Magnum lists only the one matching bet, as
 * a 2nd-prize win.
 */
package com.sk.activity.winning;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.sk.ReportScreensTestBase;
import com.sk.activity.MenuActivity;
import com.vboss6.R;

import java.time.LocalDate;

import org.junit.Test;

import stubserver.ReportEndpoints;

public class WinningTest extends ReportScreensTestBase {

	@Test
	public void winningShowsBetsOfUserAndCurrencyThatWinTheDrawType() {
		MenuActivity menu = loginToMenu();
		LocalDate today = ReportEndpoints.today();
		// The number is read from the stub's own draws for today, so the bet wins whatever the
		// seed.
		String second = ReportEndpoints.drawNumbers(server.state().draws(), today, "M").get(1);
		bet("MYR", "M001", "#7\n+\n" + second + "#1");
		bet("MYR", "", "#7\n+\n" + second + "#1");
		bet("BND", "M001", "#7\n+\n" + second + "#1");
		WinningActivity form = openFromMenu(menu, R.string.menu_title_winning, WinningActivity.class);
		// Only the start date moves back a day; the range still ends today, as the header shows.
		pickDate(form, R.id.txt_drawBetDate, today.minusDays(1));
		((Spinner) form.findViewById(R.id.cbb_user)).setSelection(1);
		((Spinner) form.findViewById(R.id.cbb_currency)).setSelection(2);
		((Spinner) form.findViewById(R.id.cbb_drawType)).setSelection(1);
		assertEquals("Winning " + today.minusDays(1) + " to " + today + " Magnum MYR\n"
				+ "Order 1001 M001 " + second + "=B1 Magnum 2nd\nWins: 1",
				receipt(submit(form, WinningResultActivity.class)));
	}
}
