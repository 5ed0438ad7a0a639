/*
 * Places two MYR bets, one for the agent and one for a member. It then opens account statistics
 * and checks the whole text: agent, currencies, member balances, and today's order count and
 * amount.
 */
package com.sk.activity.statistic;

import static org.junit.Assert.assertEquals;

import com.sk.ReportScreensTestBase;
import com.sk.activity.MenuActivity;
import com.vboss6.R;

import org.junit.Test;

public class AccountStatisticTest extends ReportScreensTestBase {

	@Test
	public void openingPostsAndShowsTheAccount() {
		MenuActivity menu = loginToMenu();
		bet("MYR", "", "#7\n+\n1234#1#2");
		bet("MYR", "M001", "#7\n+\n5678#3");
		AccountStatisticResultActivity screen = openFromMenu(menu, R.string.menu_title_accountStatistics,
				AccountStatisticResultActivity.class);
		// The text arrives later, so the test waits until it is not empty.
		waitUntil(() -> receipt(screen).length() > 0);
		String shown = receipt(screen);
		// Bets today of 6 is 1 + 2 from the first bet plus 3 from the member's.
		assertEquals("Account A001 Test Agent One\nCurrencies: BND, MYR\nMembers: 2\nM001 Member One  1000.00\n"
				+ "M002 Member Two  250.50\nOrders today: 2\nBets today MYR 6", shown);
	}
}
