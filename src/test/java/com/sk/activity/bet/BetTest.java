/*
 * Covers buying from the main menu on both bet screens and everything on the receipt screen that
 * follows. Keypad input goes through press and keys, which call the custom keyboard's listener
 * reflectively, and rows are read back by index through EntryViewIds. receiptIntent places a
 * two-line MYR order and returns the intent for BetResultActivity. Tests build that activity
 * themselves to check colours, void links, voiding, SMS and printing against the order the test
 * server recorded. Contacts answers the app's contact lookup, and the menu field keeps each test
 * to one login.
 */
package com.sk.activity.bet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sk.AppTestBase;
import com.sk.activity.MenuActivity;
import com.sk.model.PrintTemplate;
import com.sk.model.ReceiptDocument;
import com.sk.utils.ApplicationData;
import com.sk.utils.EntryViewIds;
import com.sk.utils.StringUtils;
import com.vboss6.R;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import stubprinter.PrinterStandIn;
import stubserver.Order;

/** Buying from the main menu (keypad and free text) and working with the receipt. */
public class BetTest extends AppTestBase {
	// keypad codes (R.xml.keyboard)
	static final int B = 0, S = 1, A = 3, C = 5, BOX = 131, IBOX = 132, DEL = 67, CLEAR = 133, NEXT = 134,
			SUBMIT = 136;

	/** The phone's contacts: contact 7 has a mobile number, contact 8 only a home number. */
	public static class Contacts extends ContentProvider {
		/**
		 * Returns one row only for the exact selection string, with contact id "7" as the first
		 * argument and "2" as the second; every other query, contact 8's included, gets an empty
		 * cursor.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "data1" });
			// The selection is compared first, so args is indexed only when the expected query
			// arrives.
			if ("contact_id = ? and data2 = ?".equals(selection) && "7".equals(args[0]) && "2".equals(args[1])) {
				cursor.addRow(new Object[] { "0198765432" });
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	// --- bets, receipts, SMS and contacts ------------------------------------------------------

	@Test
	public void keypadBetIsPostedAndOpensTheReceipt() {
		BetActivity bet = buy(loginToMenu(), "MYR", BetActivity.class);
		String head = head();
		assertEquals(head, row(bet, 0).getText().toString());
		assertEquals("+", row(bet, 1).getText().toString());
		Spinner members = (Spinner) bet.findViewById(R.id.cbb_user);
		assertEquals(2, members.getCount()); // the agent (PL) and M001; M002 has no MYR
		assertTrue(members.getItemAtPosition(0).toString().startsWith("agent1 - (B-S-4A-C-A)"));
		assertTrue(members.getItemAtPosition(1).toString().startsWith("Member One(member1)"));

		// Row 0 holds the head and row 1 "+", so input starts by focusing row 2.
		touch(row(bet, 2));
		keys(bet, "1234");
		// 7 + 1 and 7 + 2 send the digits 1 and 2 in the same way keys does.
		press(bet, B, 7 + 1, B, S, 7 + 2, S, BOX); // B locked takes 1, S locked takes 2, BOX prefix
		assertEquals("*1234#1#2", row(bet, 2).getText().toString());
		press(bet, NEXT);
		keys(bet, "567");
		press(bet, IBOX, C, 7 + 3, C); // box format "*": IBOX is "**"; C is the 4th field
		assertEquals("**567####3", row(bet, 3).getText().toString());
		press(bet, NEXT);
		keys(bet, "99");
		// DEL removes the second 9, so "99" followed by "#+*" leaves "9#+*".
		press(bet, DEL);
		keys(bet, "#+*");
		assertEquals("9#+*", row(bet, 4).getText().toString());
		// CLEAR empties only the current row; rows 2 and 3 keep their entries and are submitted.
		press(bet, CLEAR);
		assertEquals("", row(bet, 4).getText().toString());
		members.setSelection(1);
		press(bet, SUBMIT);

		BetResultActivity result = open(bet, BetResultActivity.class);
		Order order = server.state().orders().get(0);
		assertEquals("M001", order.memberCode);
		assertEquals("MYR", order.currency);
		// The blank row 4 is not posted: the order holds the head, "+" and the two filled rows.
		assertEquals(List.of(head, "+", "*1234#1#2", "**567####3"), order.rows);
		// Here the void-reference pattern drops "^0" and exactly one digit after it.
		assertEquals(StringUtils.stripTags(order.receipt()).replaceAll("\\^0\\d", "") + "\n", receipt(result).getText().toString());
		assertTrue(receipt(result).getText().toString().contains("*1234=B1 S2\n**567=C3\n"));
	}

	@Test
	public void freeTextBetIsPostedFromTheButtonOrTheMenu() {
		Bet2Activity bet2 = buy(loginToMenu(), "BND", Bet2Activity.class);
		Spinner members = (Spinner) bet2.findViewById(R.id.cbb_user);
		assertEquals(3, members.getCount()); // the agent, M001 and M002 hold BND
		type(bet2, R.id.txt_entry1, "D\n1234");
		// Menu item 4 submits in the same way as the button below, and a row with no amount gives
		// an invalid-row alert.
		shadowOf(bet2).clickMenuItem(4);
		assertEquals("Invalid row: 1234", alert());

		// In this spinner position 0 is the agent, 1 is M001 and 2 is M002.
		members.setSelection(2);
		type(bet2, R.id.txt_entry1, "D\n1234#1#2\n5678###4");
		bet2.findViewById(R.id.btn_submit).performClick();
		BetResultActivity result = open(bet2, BetResultActivity.class);
		Order order = server.state().orders().get(0);
		assertEquals("M002", order.memberCode);
		assertEquals("BND", order.currency);
		// In "5678###4" the fields B and S are empty and 4 lands in the third amount field, which
		// the receipt shows as 4A4.
		assertTrue(receipt(result).getText().toString().contains("Member M002\n1234=B1 S2\n5678=4A4\n"));
	}

	@Test
	public void receiptShowsColoursAndLinksAndIsSharedAndPrinted() throws Exception {
		Intent shown = receiptIntent("");
		BetResultActivity result = Robolectric.buildActivity(BetResultActivity.class, shown).setup().get();
		Spanned text = (Spanned) receipt(result).getText();
		// The head part of the receipt, meaning the currency, the draw row and "+", carries the
		// 0xFFFFA500 colour span.
		assertEquals("MYR " + head() + " +", spanned(text, 0xFFFFA500));
		// Each bet line has a link over its number only.
		assertEquals(List.of("1234", "567"), links(text));

		// On the receipt screen menu item 3 shares and item 2 prints, the other way round from the
		// report result screens.
		shadowOf(result).clickMenuItem(3);
		Intent chooser = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the receipt's plain text, without spans.
		assertEquals(text.toString(), share.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		ApplicationData.getInstance().setPrinterAddress("00:11:22:33:44:55");
		shadowOf(result).clickMenuItem(2);
		waitUntil(() -> PrinterStandIn.printed().length > 0);
		ByteArrayOutputStream expected = new ByteArrayOutputStream();
		expected.write(new byte[] { 0, 27, 64, 27, 33, 0 }); // ESC @, normal font
		expected.write(text.toString().getBytes());
		expected.write(new byte[] { 10, 10, 10 });
		assertArrayEquals(expected.toByteArray(), PrinterStandIn.printed());

		// With single-number void turned off, a receipt rebuilt for the same order shows no links.
		ApplicationData.getInstance().setEnabledVoidSingleBetNumber("0"); // the user setting
		result = Robolectric.buildActivity(BetResultActivity.class, shown).setup().get();
		assertEquals(List.of(), links((Spanned) receipt(result).getText()));
	}

	@Test
	public void voidOrderAsksForThePassword() {
		BetResultActivity result = Robolectric.buildActivity(BetResultActivity.class, receiptIntent("")).setup().get();
		// Menu item 1 voids the order and opens the password prompt that enterPassword fills in.
		shadowOf(result).clickMenuItem(1);
		enterPassword("wrong");
		assertEquals(result.getString(R.string.error_invalid_password), alert());
		// A wrong password leaves the order unvoided on the server.
		assertFalse(server.state().orders().get(0).voided);

		shadowOf(result).clickMenuItem(1);
		enterPassword(AGENT_PASSWORD);
		waitUntil(() -> result.getString(R.string.message_order_voided).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.state().orders().get(0).voided);
		// A voided receipt gains a "*** VOID ***" first line, and the whole view takes the
		// 0xFFFF0000 text colour.
		assertTrue(receipt(result).getText().toString().startsWith("*** VOID ***\nMYR"));
		assertEquals(0xFFFF0000, receipt(result).getCurrentTextColor());

		shadowOf(result).clickMenuItem(1);
		enterPassword(AGENT_PASSWORD);
		// A second void is refused with a message naming order 1001.
		assertEquals("Order 1001 is already voided", alert());
	}

	@Test
	public void voidNumberFromItsLinkRedrawsTheReceipt() {
		BetResultActivity result = Robolectric.buildActivity(BetResultActivity.class, receiptIntent("")).setup().get();
		TextView receipt = receipt(result);
		tapLink(receipt, 0);
		// The link's password prompt shows the whole line, not only the number.
		assertEquals("1234=B1 S2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		enterPassword("wrong");
		assertEquals(result.getString(R.string.error_invalid_password), alert());

		tapLink(receipt, 0);
		enterPassword(AGENT_PASSWORD);
		waitUntil(() -> result.getString(R.string.message_number_voided).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.state().orders().get(0).lines.get(0).voided);
		Spanned text = (Spanned) receipt.getText();
		// After the void, the line takes the 0xFFFF0000 span, its link is gone so only 567 keeps
		// one, and no "^" reference shows in the text.
		assertEquals("1234=B1 S2", spanned(text, 0xFFFF0000));
		assertEquals(List.of("567"), links(text));
		assertFalse(text.toString().contains("^"));
	}

	@Test
	public void smsIsSentByThePhoneOrByTheServer() {
		// by hand
		BetResultActivity result = Robolectric.buildActivity(BetResultActivity.class, receiptIntent("")).setup().get();
		// Send with an empty number must alert first; then a typed number sends the receipt text
		// as one part, and the server lists that number on the order.
		result.findViewById(R.id.btn_send).performClick();
		assertEquals(result.getString(R.string.error_empty_phoneNo), alert());
		type(result, R.id.txt_sms, "0123456");
		result.findViewById(R.id.btn_send).performClick();
		assertEquals(result.getString(R.string.message_sms_sent), alert());
		assertSms("0123456", receipt(result).getText().toString());
		assertEquals(List.of("0123456"), server.state().orders().get(0).smsSent);

		// at once, the number coming back with the bet reply
		result = Robolectric.buildActivity(BetResultActivity.class, receiptIntent("0777")).setup().get();
		// A number given at bet time comes back filled in, and the SMS goes out as soon as the
		// receipt opens, with no Send click.
		assertEquals("0777", ((EditText) result.findViewById(R.id.txt_sms)).getText().toString());
		assertEquals(result.getString(R.string.message_sms_sent), alert());
		assertSms("0777", receipt(result).getText().toString());
		assertEquals(List.of("0777"), server.state().orders().get(1).smsSent);

		// M002's SMS service is "M": the server sends it, not the phone
		shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
		// Relies on menu having been set by the receiptIntent calls above.
		Bet2Activity bet2 = buy(menu, "BND", Bet2Activity.class);
		((Spinner) bet2.findViewById(R.id.cbb_user)).setSelection(2);
		type(bet2, R.id.txt_entry1, "1234#1");
		type(bet2, R.id.txt_sms, "0888");
		bet2.findViewById(R.id.btn_submit).performClick();
		result = open(bet2, BetResultActivity.class);
		assertEquals(result.getString(R.string.message_sms_sent), alert());
		// The server marks the sends it makes itself with " (server)".
		assertEquals(List.of("0888 (server)"), server.state().orders().get(2).smsSent);
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
	}

	@Test
	public void contactPickFillsTheSmsNumber() {
		// The provider is created before the picks so that the app's contact query reaches
		// Contacts.
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
		// Setting the shared field makes receiptIntent below reuse this login.
		menu = loginToMenu();
		BetActivity bet = buy(menu, "MYR", BetActivity.class);
		// Contact 8 gives no row for the mobile query, so the field stays empty.
		pickContact(bet, R.id.imgContactBtn, "8");
		assertEquals("", ((EditText) bet.findViewById(R.id.txt_sms)).getText().toString());
		pickContact(bet, R.id.imgContactBtn, "7");
		assertEquals("0198765432", ((EditText) bet.findViewById(R.id.txt_sms)).getText().toString());

		BetResultActivity result = Robolectric.buildActivity(BetResultActivity.class, receiptIntent("")).setup().get();
		pickContact(result, R.id.imgContactButton, "7");
		assertEquals("0198765432", ((EditText) result.findViewById(R.id.txt_sms)).getText().toString());
	}

	// --- row options and edge cases ------------------------------------------------------------

	@Test
	public void rowOptionsMoveRowsAndUpOnTheFirstRowKeepsThem() {
		BetActivity bet = buy(loginToMenu(), "MYR", BetActivity.class);
		touch(row(bet, 2));
		keys(bet, "111#1");
		press(bet, NEXT);
		keys(bet, "222#2");
		shadowOf(bet).clickMenuItem(5); // Down: a blank row at the current one
		assertEquals(List.of("111#1", "", "222#2"), rows(bet, 2, 5));
		touch(row(bet, 4));
		shadowOf(bet).clickMenuItem(4); // Up: the rows from the current one move up over the row above
		assertEquals(List.of("111#1", "222#2", ""), rows(bet, 2, 5));

		shadowOf(bet).clickMenuItem(2); // Copy
		ClipboardManager clipboard = (ClipboardManager) bet.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copy takes the rows from row 0 on, each followed by a newline, and leaves out the
		// trailing blank row.
		assertEquals(row(bet, 0).getText() + "\n+\n111#1\n222#2\n", clipboard.getText().toString());
		touch(row(bet, 4));
		shadowOf(bet).clickMenuItem(3); // Paste from the current row
		// Paste writes the clipboard rows from row 4 on, over the blank row and on through row 7.
		assertEquals(List.of("111#1", "222#2", row(bet, 0).getText().toString(), "+", "111#1", "222#2"), rows(bet, 2, 8));

		touch(row(bet, 0));
		shadowOf(bet).clickMenuItem(4); // Up on row 0 has no row above it
		// Rows 0 to 2 are unchanged, so Up on the first row does nothing.
		assertEquals(List.of(head(), "+", "111#1"), rows(bet, 0, 3));
	}

	@Test
	public void aTapOnTheFocusedRowReleasesIt() {
		BetActivity bet = buy(loginToMenu(), "MYR", BetActivity.class);
		// Two taps on the same row, then one second of looper time so that delayed work runs
		// before the pressed state is checked.
		touch(row(bet, 2));
		touch(row(bet, 2));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(row(bet, 2).isPressed());
	}

	@Test
	public void orderWithoutABetIsRefused() {
		BetActivity bet = buy(loginToMenu(), "MYR", BetActivity.class);
		touch(row(bet, 1));
		press(bet, SUBMIT); // only the head rows
		assertEquals("No bet in the order", alert());
		// The order is refused before it is stored, so the server holds no order.
		assertTrue(server.state().orders().isEmpty());
	}

	@Test
	public void secondNumberVoidStillUpdatesTheRecord() {
		BetResultActivity result = Robolectric.buildActivity(BetResultActivity.class, receiptIntent("")).setup().get();
		PrintTemplate record = new PrintTemplate(); // as the history screens hand one in
		record.setQrCode(server.state().orders().get(0).receipt());
		// Rendering with a record ties the receipt to A001 and order 1001, so each void also
		// rewrites the record's QR text.
		result.renderOrderTextWithRecord(new ReceiptDocument(record.getQrCode()), record, receipt(result), "A001", "1001");
		tapLink(receipt(result), 0);
		enterPassword(AGENT_PASSWORD);
		// The first void wraps the first line in <r> tags and leaves the second line's ^02
		// reference in place.
		waitUntil(() -> record.getQrCode().contains("<r>1234=B1 S2</r>\n567=C3^02"));
		// The first number lost its link, so index 0 is now the second number.
		tapLink(receipt(result), 0);
		enterPassword(AGENT_PASSWORD);
		// The second void must still edit the record and wrap 567's line in <r> as well.
		waitUntil(() -> record.getQrCode().contains("<r>1234=B1 S2</r>\n<r>567=C3</r>"));
	}

	// --- helpers -------------------------------------------------------------------------------

	private MenuActivity menu;

	/** Logs in once, bets "1234#1#2" and "567####3" on the keypad with this SMS number: the receipt's intent. */
	private Intent receiptIntent(String sms) {
		// One login per test; every call adds an order to the same server state, which tests read
		// as orders 0, 1 and 2.
		if (menu == null) {
			menu = loginToMenu();
		}
		BetActivity bet = buy(menu, "MYR", BetActivity.class);
		touch(row(bet, 2));
		keys(bet, "1234#1#2");
		press(bet, NEXT);
		keys(bet, "567####3");
		// An empty string leaves the SMS field empty, so nothing is sent when the receipt opens.
		type(bet, R.id.txt_sms, sms);
		press(bet, SUBMIT);
		// Returns the started intent without building the receipt, so each test builds
		// BetResultActivity itself.
		return waitForStarted(bet);
	}

	/** The head row a new keypad bet starts with: "#" and the default draw day. */
	private static String head() {
		// Only the day of month is kept, so a draw on the 5th gives "#5".
		Calendar draw = Calendar.getInstance();
		draw.setTime(ApplicationData.getInstance().getDefaultDrawDate());
		return "#" + draw.get(Calendar.DAY_OF_MONTH);
	}

	/** Presses keys on the custom keyboard as its view does: press, key, release. */
	private static void press(Activity activity, int... codes) {
		for (int code : codes) {
			try {
				// getOnKeyboardActionListener is protected on KeyboardView, so it is looked up
				// reflectively for every key.
				Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
				listener.setAccessible(true);
				KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener
						.invoke(activity.findViewById(R.id.keyboard_view));
				// onPress, onKey and onRelease are called in that order, with the code as its own
				// single-entry codes array.
				keys.onPress(code);
				keys.onKey(code, new int[] { code });
				keys.onRelease(code);
			} catch (ReflectiveOperationException e) {
				// A reflection failure becomes a test failure instead of a checked exception.
				throw new AssertionError(e);
			}
			// Idling after every key lets each key's posted UI changes land before the next key.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Types digits, '*', '#' and '+' on the custom keyboard. */
	private static void keys(Activity activity, String text) {
		for (char c : text.toCharArray()) {
			// Digits are sent as 7 plus the digit, so '4' is 11; '*', '#' and '+' use 17, 18 and
			// 81.
			press(activity, c == '*' ? 17 : c == '#' ? 18 : c == '+' ? 81 : 7 + c - '0');
		}
	}

	private static TextView row(BetActivity bet, int index) {
		// Index i is the i-th id in EntryViewIds, so row 0 is the head row and row 1 the "+" row.
		return (TextView) bet.findViewById(EntryViewIds.getEntryViewIds()[index]);
	}

	private static List<String> rows(BetActivity bet, int from, int to) {
		List<String> rows = new ArrayList<String>();
		// from is inclusive and to exclusive, so rows(bet, 2, 5) reads rows 2, 3 and 4.
		for (int i = from; i < to; i++) {
			rows.add(row(bet, i).getText().toString());
		}
		return rows;
	}

	private static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		// Down and up share one time and position to make a tap; the looper is idled after both.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1000, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1000, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static TextView receipt(Activity result) {
		return (TextView) result.findViewById(R.id.tw_receipt);
	}

	/** The texts under the receipt's links (VoidNumberSpan). */
	private static List<String> links(Spanned text) {
		List<String> links = new ArrayList<String>();
		// Links are listed in the order getSpans returns them, and tests compare that order.
		for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
			links.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
		}
		return links;
	}

	/** The text under the colour span of this colour. */
	private static String spanned(Spanned text, int color) {
		for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
			if (span.getForegroundColor() == color) {
				return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
			}
		}
		// null when no span has that colour.
		return null;
	}

	/** Taps the index-th link of the receipt, as LinkMovementMethod does. */
	private static void tapLink(TextView receipt, int index) {
		Spanned text = (Spanned) receipt.getText();
		// Calls onClick on the index-th span still present, with the receipt as the view, so a
		// void that removes a link shifts later indexes.
		text.getSpans(0, text.length(), ClickableSpan.class)[index].onClick(receipt);
	}

	private static void enterPassword(String password) {
		// Acts on the latest alert dialog and expects its custom view to be the EditText.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(password);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	private static void assertSms(String number, String text) {
		ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		assertEquals(number, sms.getDestinationAddress());
		// The whole receipt must go out as one part.
		assertEquals(List.of(text), sms.getParts());
	}

	/** Presses the contact button and answers the contact picker with this contact. */
	private void pickContact(Activity activity, int button, String contactId) {
		Intent pick = clickForResult(activity, button);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The pick must target Contacts.CONTENT_URI; the answer appends the contact id to that
		// URI.
		assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId)));
	}
}
