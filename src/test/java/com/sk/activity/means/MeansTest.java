/*
 * Searches the meanings screen. Trimmed text with an inner space returns its meaning from the stub
 * server. A blank search is refused locally, and text with no match shows the server's message and
 * opens no result screen.
 */
package com.sk.activity.means;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.sk.ReportScreensTestBase;
import com.vboss6.R;

import org.junit.Test;

public class MeansTest extends ReportScreensTestBase {

	@Test
	public void searchShowsMatchingMeanings() {
		MeansActivity form = openFromMenu(loginToMenu(), R.string.menu_title_means, MeansActivity.class);
		// The space goes out as the app's own "+" escape and must come back as a space.
		type(form, R.id.txt_means_search, " great fortune ");
		assertEquals("Means: great fortune\n8888  Great fortune", receipt(submit(form, MeansResultActivity.class)));
	}

	@Test
	public void emptySearchIsRefusedAndUnknownTextShowsServerMessage() {
		MeansActivity form = openFromMenu(loginToMenu(), R.string.menu_title_means, MeansActivity.class);
		// Two spaces count as empty and get the local error alert.
		type(form, R.id.txt_means_search, "  ");
		form.findViewById(R.id.btn_submit).performClick();
		assertEquals(string(R.string.error_empty_searchText), waitForAlert());
		type(form, R.id.txt_means_search, "zebra");
		form.findViewById(R.id.btn_submit).performClick();
		assertEquals("No meaning found for zebra", waitForMessage());
		assertNull(shadowOf(form).getNextStartedActivity());
	}
}
