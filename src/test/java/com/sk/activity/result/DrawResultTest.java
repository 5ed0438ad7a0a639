/*
 * Exercises the draw-result form. A picked date with some draw-type boxes unchecked leads to a
 * result screen, checked against the numbers in the stub server's draws. With every box unchecked,
 * the form alerts and starts nothing.
 */
package com.sk.activity.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sk.ReportScreensTestBase;
import com.vboss6.R;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;

import stubserver.ReportEndpoints;

public class DrawResultTest extends ReportScreensTestBase {

	@Test
	public void showsResultsOfCheckedDrawTypesOnPickedDate() {
		DrawResultActivity form = openFromMenu(loginToMenu(), R.string.menu_title_result, DrawResultActivity.class);
		LocalDate today = ReportEndpoints.today();
		// The date field starts at the stub server's today.
		assertEquals(today.toString(), text(form, R.id.txt_drawbet_date));
		LocalDate date = today.minusDays(3);
		pickDate(form, R.id.txt_drawbet_date, date);
		// The second test shows all ten boxes start checked, so clicking these eight leaves only
		// magnum and hl on.
		for (int id : new int[] { R.id.chk_box_pm, R.id.chk_box_toto, R.id.chk_box_s4, R.id.chk_box_l4,
				R.id.chk_box_st, R.id.chk_box_sc, R.id.chk_box_pn, R.id.chk_box_nl }) {
			form.findViewById(id).performClick();
		}
		String shown = receipt(submit(form, DrawResult2Activity.class));
		// The expected numbers come from the same server draws, for that date and type code "M";
		// the first two entries appear as 1st and 2nd.
		List<String> magnum = ReportEndpoints.drawNumbers(server.state().draws(), date, "M");
		assertTrue(shown, shown.startsWith("Results " + date));
		assertTrue(shown, shown.contains("Magnum\n1st  " + magnum.get(0) + "\n2nd  " + magnum.get(1)));
		assertTrue(shown, shown.contains("Lucky HL"));
		assertFalse(shown, shown.contains("Damacai"));
	}

	@Test
	public void noDrawTypeCheckedIsRefused() {
		DrawResultActivity form = openFromMenu(loginToMenu(), R.string.menu_title_result, DrawResultActivity.class);
		// Clicking all ten unchecks every one, which the empty-draw-type alert confirms.
		for (int id : new int[] { R.id.chk_box_magnum, R.id.chk_box_pm, R.id.chk_box_toto, R.id.chk_box_s4,
				R.id.chk_box_l4, R.id.chk_box_st, R.id.chk_box_sc, R.id.chk_box_hl, R.id.chk_box_pn, R.id.chk_box_nl }) {
			form.findViewById(id).performClick();
		}
		form.findViewById(R.id.btn_submit).performClick();
		assertEquals(string(R.string.error_empty_drawType), waitForAlert());
		// The refusal started no result screen.
		assertEquals(null, shadowOf(form).getNextStartedActivity());
	}
}
