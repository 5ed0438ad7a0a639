/*
 * Checks the HL jackpot report. Two bets include the day's first H draw number, one by the agent
 * and one by M001. Picking M001 in the user spinner must list only that member's order and its
 * winnings. Moving the draw date back one day reports no winnings for the same user.
 */
package com.sk.activity.hlJackpotWinning;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.sk.ReportScreensTestBase;
import com.sk.activity.MenuActivity;
import com.vboss6.R;

import java.time.LocalDate;

import org.junit.Test;

import stubserver.ReportEndpoints;

public class HLJackpotWinningTest extends ReportScreensTestBase {

	@Test
	public void menuEntryOpensFormAndResultShowsJackpotBetsOfPickedUser() {
		MenuActivity menu = loginToMenu();
		LocalDate today = ReportEndpoints.today();
		String jackpot = ReportEndpoints.drawNumbers(server.state().draws(), today, "H").get(0);
		bet("MYR", "", "#7\n+\n" + jackpot + "#1");
		bet("MYR", "M001", "#7\n+\n1111#1\n" + jackpot + "##2");
		HLJackpotWinningActivity form = openFromMenu(menu, R.string.view_hlJackpotWinning, HLJackpotWinningActivity.class);
		((Spinner) form.findViewById(R.id.cbb_user)).setSelection(1);
		assertEquals("HL Jackpot " + today + "\nUser: M001 Member One\nJackpot: " + jackpot + "\nOrder 1002 M001 "
				+ jackpot + "=S2\nWinnings: 1", receipt(submit(form, HLJackpotWinningResultActivity.class)));

		pickDate(form, R.id.txt_drawBetDate, today.minusDays(1));
		String before = ReportEndpoints.drawNumbers(server.state().draws(), today.minusDays(1), "H").get(0);
		assertEquals("HL Jackpot " + today.minusDays(1) + "\nUser: M001 Member One\nJackpot: " + before
				+ "\nNo jackpot winnings", receipt(submit(form, HLJackpotWinningResultActivity.class)));
	}
}
