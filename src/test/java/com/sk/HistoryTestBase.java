/*
 * Helpers for history and reprint tests that create orders through the same mobile endpoints the
 * bet screens call, then drive the receipt actions. bet and voidOrder post forms to the process
 * URL and read the result back from server.state(), so a test can compare shown(order) with what a
 * screen displays. openFromMenu and bet share the menu field: whichever runs first logs in, and
 * later calls reuse that menu. assertPrints, assertShares and assertSendsSms each click one
 * control on a screen and check what reached the printer, the share chooser or the SMS manager.
 */
package com.sk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;

import com.sk.activity.MenuActivity;
import com.sk.activity.bet.BetTest;
import com.sk.activity.model.MenuItem;
import com.sk.utils.ApplicationData;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

import stubprinter.PrinterStandIn;
import stubserver.Order;

/** Reprint and history screens: orders placed as the bet screens post them, and the receipt actions. */
public abstract class HistoryTestBase extends AppTestBase {
	/**
	 * Null until the first openFromMenu or bet call, then reused, so a test logs in at most once.
	 */
	protected MenuActivity menu;

	/** Logs in and opens the main menu's entry with this title. */
	protected <T extends Activity> T openFromMenu(int title, Class<T> type) {
		if (menu == null) {
			menu = loginToMenu();
		}
		// Compares each MenuItem title with the resource string; the first match is clicked and
		// open waits for the activity of the given type.
		ListView list = (ListView) menu.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((MenuItem) list.getAdapter().getItem(i)).getTitle().equals(string(title))) {
				list.performItemClick(null, i, i);
				return open(menu, type);
			}
		}
		// Reached only when no title matches, so a renamed or hidden entry fails here and not on a
		// later step.
		throw new AssertionError("no menu entry " + string(title));
	}

	/** Places an order as the bet screens post it (draw row of the default draw day, then the rows) and SMSes it. */
	protected Order bet(String currency, String member, String sms, String... rows) {
		if (menu == null) {
			menu = loginToMenu();
		}
		// Fields mirror the keypad bet post: crc currency, pid member code, ct the URL-encoded
		// rows, rm the SMS number and vr fixed to "1".
		Map<String, String> bet = new HashMap<String, String>();
		bet.put("crc", currency);
		bet.put("pid", member);
		// The rows are joined with newlines and end with one, after the head row; bet(...,
		// "1234#1") on a draw day of 5 sends "#5\n1234#1\n" encoded.
		bet.put("ct", StringUtils.urlEncode(head() + "\n" + String.join("\n", rows) + "\n"));
		bet.put("rm", sms);
		bet.put("vr", "1");
		assertEquals("1", post("bet", bet).substring(0, 1));
		List<Order> orders = server.state().orders();
		// The order just placed is taken to be the last element of the server's order list.
		Order order = orders.get(orders.size() - 1);
		// An empty SMS string skips the sms post, so the order records no SMS; otherwise the order
		// id and number are sent the way the receipt screen sends them.
		if (!sms.isEmpty()) {
			Map<String, String> send = new HashMap<String, String>();
			send.put("oi", order.id);
			send.put("so", sms);
			post("sms", send);
		}
		return order;
	}

	/** Voids the order as its receipt's Void does. */
	protected void voidOrder(Order order) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pid", order.memberCode);
		params.put("oi", order.id);
		assertEquals("1", post("void", params).substring(0, 1));
	}

	/**
	 * Every post goes to the process URL from ApplicationData plus /vboss/mobile/ and the endpoint
	 * name, so that URL must be set before any helper here posts.
	 */
	private static String post(String endpoint, Map<String, String> params) {
		return NetworkManager.post(ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/" + endpoint, params);
	}

	/** The head row a keypad bet starts with: "#" and the default draw day. */
	protected static String head() {
		// Only the day of month is kept: a draw on the 5th gives "#5", with no month or year.
		Calendar draw = Calendar.getInstance();
		draw.setTime(ApplicationData.getInstance().getDefaultDrawDate());
		return "#" + draw.get(Calendar.DAY_OF_MONTH);
	}

	/** The order's receipt as the app shows it: tags and void references dropped. */
	protected static String shown(Order order) {
		// Each "^0" followed by digits is removed after tags are stripped, so "567=C3^02" becomes
		// "567=C3"; the trailing newline matches the receipt view's text.
		return StringUtils.stripTags(order.receipt()).replaceAll("\\^0\\d+", "") + "\n";
	}

	protected static void enterPassword(String password) {
		// Acts on the latest alert dialog and expects its custom view to be the EditText, so it
		// must follow the action that opened the password prompt.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(password);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Chooses the menu item and checks that the printer gets the text. */
	protected static void assertPrints(Activity activity, int item, String text) throws Exception {
		// Bluetooth is enabled and a printer address saved before the click, so the print action
		// has a device to send to.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		ApplicationData.getInstance().setPrinterAddress("00:11:22:33:44:55");
		shadowOf(activity).clickMenuItem(item);
		// Printing runs asynchronously, so the check waits for any bytes and then compares the
		// whole buffer, which must hold nothing from earlier in the test.
		waitUntil(() -> PrinterStandIn.printed().length > 0);
		ByteArrayOutputStream expected = new ByteArrayOutputStream();
		expected.write(new byte[] { 0, 27, 64, 27, 33, 0 }); // ESC @, normal font
		expected.write(text.getBytes());
		// Three newline bytes follow the text.
		expected.write(new byte[] { 10, 10, 10 });
		assertArrayEquals(expected.toByteArray(), PrinterStandIn.printed());
	}

	/** Chooses the menu item and checks that the text is offered to share. */
	protected static void assertShares(Activity activity, int item, String text) {
		shadowOf(activity).clickMenuItem(item);
		// Reads the next started activity, so an earlier start that no one consumed would be read
		// here instead of the chooser.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Picks contact 7 (mobile 0198765432) for the SMS field, presses Send with it empty and then
	 * filled, and checks the phone's SMS.
	 */
	protected void assertSendsSms(Activity activity, int contactButton, String text) {
		activity.findViewById(R.id.btn_send).performClick();
		assertEquals(string(R.string.error_empty_phoneNo), alert());
		// Registers BetTest.Contacts under the contacts authority, so the app's lookup for contact
		// 7 returns a mobile number.
		Robolectric.buildContentProvider(BetTest.Contacts.class).create(ContactsContract.AUTHORITY);
		Intent pick = clickForResult(activity, contactButton);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		assertEquals("0198765432", ((EditText) activity.findViewById(R.id.txt_sms)).getText().toString());
		activity.findViewById(R.id.btn_send).performClick();
		assertEquals(string(R.string.message_sms_sent), alert());
		ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		assertEquals("0198765432", sms.getDestinationAddress());
		// The whole text must go out as a single part.
		assertEquals(List.of(text), sms.getParts());
	}
}
