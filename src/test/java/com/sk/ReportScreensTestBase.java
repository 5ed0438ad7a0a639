/*
 * Helpers for report tests: open a report form from the main menu, set its date fields through the
 * date picker, submit it and read the text of the result screen. bet posts an order straight to
 * the bet endpoint so the reports have data to show. waitForMessage waits until the progress
 * dialog is gone before it reads an alert. Each helper returns the activity that the next step
 * acts on.
 */
package com.sk;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.activity.MenuActivity;
import com.sk.activity.model.MenuItem;
import com.sk.utils.ApplicationData;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Opens the report screens from the main menu, picks dates and reads the result text. */
public abstract class ReportScreensTestBase extends AppTestBase {

	/** Clicks the main-menu entry with that title and returns the screen it opens. */
	protected <T extends Activity> T openFromMenu(MenuActivity menu, int titleId, Class<T> type) {
		ListView list = (ListView) menu.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((MenuItem) list.getAdapter().getItem(i)).getTitle().equals(string(titleId))) {
				shadowOf(list).performItemClick(i);
				return open(menu, type);
			}
		}
		// fail always throws; the return after it is only there because the method must return a
		// value.
		fail("no menu entry " + string(titleId));
		return null;
	}

	/** Touches a date field and sets the date in the picker it opens. */
	protected static void pickDate(Activity activity, int fieldId, LocalDate date) {
		// Only an ACTION_DOWN at (0,0) is dispatched; the picker it opens is then taken as the
		// latest dialog.
		long now = SystemClock.uptimeMillis();
		activity.findViewById(fieldId).dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based while LocalDate months run 1 to 12, so March (3)
		// is passed as 2.
		picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper applies the date-set callback before the caller reads the field.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Places an order on the stand-in server as the keypad bet screen posts it ("" = own). */
	protected static void bet(String currency, String memberCode, String rows) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("crc", currency);
		form.put("pid", memberCode);
		// Unlike HistoryTestBase.bet, the rows go out as given, so the caller supplies the head
		// row and the newlines.
		form.put("ct", StringUtils.urlEncode(rows));
		form.put("rm", "");
		form.put("vr", "1");
		String reply = NetworkManager.post(ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/bet", form);
		// Success means the reply starts with "1;"; otherwise the reply itself becomes the failure
		// message.
		assertTrue(reply, reply.startsWith("1;"));
	}

	/** Presses the form's submit button and returns the result screen it opens. */
	protected <T extends Activity> T submit(Activity form, Class<T> resultType) {
		form.findViewById(R.id.btn_submit).performClick();
		return open(form, resultType);
	}

	/** Like waitForAlert, but skips the progress dialog a request shows while it runs. */
	protected static String waitForMessage() {
		// While the request runs, the latest alert is the ProgressDialog, which is itself an
		// AlertDialog; waiting until it is replaced keeps waitForAlert from returning the progress
		// text.
		waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return waitForAlert();
	}

	protected static String receipt(Activity result) {
		return ((TextView) result.findViewById(R.id.tw_receipt)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
