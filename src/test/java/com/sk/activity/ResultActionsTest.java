/*
 * Runs one script over every report result screen. Each screen is started directly with a
 * displayResult extra, and then its Print, Send, contact pick, Share and Menu actions are checked
 * against the text it shows. The contacts provider and the printer are set up once before the
 * loop. The printer buffer keeps growing from one screen to the next, so each print is found by
 * that growth and by the end of the buffer.
 */
package com.sk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;

import com.sk.ReportScreensTestBase;
import com.sk.activity.bet.BetTest;
import com.sk.activity.hlJackpotWinning.HLJackpotWinningResultActivity;
import com.sk.activity.means.MeansResultActivity;
import com.sk.activity.report.ReportResultActivity;
import com.sk.activity.result.DrawResult2Activity;
import com.sk.activity.statistic.AccountStatisticResultActivity;
import com.sk.activity.statistic.BetStatisticResultActivity;
import com.sk.activity.winning.WinningResultActivity;
import com.sk.utils.ApplicationData;
import com.vboss6.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;

import stubprinter.PrinterStandIn;

/** Print, share, SMS, contact pick and Menu on every report result screen. */
// The phone's SMS service is the SMS stand-in, set for all tests in robolectric.properties; the
// contacts are BetTest's.
public class ResultActionsTest extends ReportScreensTestBase {
	/**
	 * Handed to every screen as displayResult; all but the account statistics screen must show it
	 * unchanged.
	 */
	private static final String SHOWN = "Header\n1st  1234\nMagnum";

	@Test
	public void everyResultScreenPrintsSharesTextsContactAndReturnsToMenu() {
		// Only the login's effects are needed; the menu it returns is not used.
		loginToMenu();
		Robolectric.setupContentProvider(BetTest.Contacts.class, ContactsContract.AUTHORITY);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		ApplicationData.getInstance().setPrinterAddress("00:11:22:33:44:55");
		for (Class<? extends Activity> type : List.of(ReportResultActivity.class, MeansResultActivity.class,
				WinningResultActivity.class, DrawResult2Activity.class, HLJackpotWinningResultActivity.class,
				BetStatisticResultActivity.class, AccountStatisticResultActivity.class)) {
			Activity screen = Robolectric.buildActivity(type,
					new Intent().putExtra("displayResult", SHOWN)).setup().get();
			waitUntil(() -> receipt(screen).length() > 0);
			String shown = receipt(screen);
			// The account statistics screen is exempt from the exact-text check; from here on
			// every check uses the text each screen shows.
			if (type != AccountStatisticResultActivity.class) {
				assertEquals(SHOWN, shown);
			}
			ShadowActivity shadow = shadowOf(screen);

			// The buffer still holds output from earlier screens, so the length before the click
			// is saved, the wait is for growth, and only the end is compared: the shown text plus
			// three newlines.
			int printed = PrinterStandIn.printed().length;
			// On these screens menu item 1 prints, 2 shares and 3 returns to the main menu.
			shadow.clickMenuItem(1);
			waitUntil(() -> PrinterStandIn.printed().length > printed);
			assertTrue(type.getSimpleName(), new String(PrinterStandIn.printed()).endsWith(shown + "\n\n\n"));

			screen.findViewById(R.id.btn_send).performClick();
			assertEquals(type.getSimpleName(), string(R.string.error_empty_phoneNo), waitForAlert());

			// The contact button's pick is answered with contact 7, whose mobile number the field
			// must then hold.
			Intent pick = clickForResult(screen, R.id.imgContactButton);
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			shadow.receiveResult(pick, Activity.RESULT_OK,
					new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
			assertEquals("0198765432", text(screen, R.id.txt_sms));

			screen.findViewById(R.id.btn_send).performClick();
			assertEquals(string(R.string.message_sms_sent), waitForMessage());
			ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault())
					.getLastSentMultipartTextMessageParams();
			assertEquals("0198765432", sms.getDestinationAddress());
			// The message may be split into several parts; joined, they must equal the shown text.
			assertEquals(shown, String.join("", sms.getParts()));

			shadow.clickMenuItem(2);
			Intent chooser = shadow.getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(shown, share.getStringExtra(Intent.EXTRA_TEXT));

			shadow.clickMenuItem(3);
			assertEquals(MenuActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
			assertTrue(screen.isFinishing());
		}
	}
}
