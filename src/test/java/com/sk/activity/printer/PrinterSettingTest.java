package com.sk.activity.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.SettingsTestBase;
import com.sk.activity.MenuActivity;
import com.sk.activity.SettingMenuActivity;
import com.sk.activity.bet.BetResultActivity;
import com.sk.utils.ApplicationData;
import com.vboss6.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubprinter.PrinterStandIn;

public class PrinterSettingTest extends SettingsTestBase {
	/**
	 * The address the tests save as the printer.
	 */
	private static final String ADDRESS = "00:11:22:33:44:55";

	@Before
	public void bluetoothOn() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
	}

	/** Plays a device found by discovery. */
	private static void found(DiscoverDevicesActivity screen, String name, String address) {
		// The adapter hands back a device for the address, and its shadow takes the name the list
		// row will show.
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		shadowOf(device).setName(name);
		screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
	}

	private static String printed() {
		// Decodes every byte printed so far with the platform default charset, which is why
		// callers check it with contains.
		return new String(PrinterStandIn.printed());
	}

	@Test
	public void checkedDeviceIsThePrinterUntilCleared() {
		MenuActivity menu = loginToMenu();
		DiscoverDevicesActivity screen = pickMenu(openSettings(menu), R.string.submenu_title_printerSetting, DiscoverDevicesActivity.class);
		found(screen, "Printer A", "AA:BB:CC:DD:EE:FF");
		found(screen, "Printer B", ADDRESS);
		ListView list = (ListView) screen.findViewById(R.id.lst_devices);
		waitUntil(() -> list.getChildCount() == 2);
		assertEquals("Printer B", ((TextView) list.getChildAt(1).findViewById(R.id.lbl_name)).getText().toString());
		// Checking the second row saves Printer B, confirmed by a toast.
		clickForToast(list.getChildAt(1).findViewById(R.id.chk_status), R.string.message_printer_saved);
		assertEquals("Printer B", ApplicationData.getInstance().getPrinterName());

		screen.findViewById(R.id.btn_test_print).performClick();
		waitUntil(() -> printed().contains("Test Print Successfully"));
		BetResultActivity receipt = placeBet(menu);
		shadowOf(receipt).clickMenuItem(2); // Print
		waitUntil(() -> printed().contains("1234"));
		// Two connections, one for the test print and one for the receipt print, both went to the
		// saved address.
		assertEquals(List.of(ADDRESS, ADDRESS), PrinterStandIn.addresses());

		screen.findViewById(R.id.btn_clear).performClick();
		assertEquals(0, list.getAdapter().getCount());
		shadowOf(receipt).clickMenuItem(2);
		// The waiting dialog is taken right after the click, so the test can check it has closed
		// once the failure alert shows.
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertEquals(string(R.string.error_print_failed), alert());
		assertFalse(waiting.isShowing());
		// No further connection is recorded once the printer is cleared.
		assertEquals(List.of(ADDRESS, ADDRESS), PrinterStandIn.addresses());
	}

	@Test
	public void savedFontPicksThePrintCommand() {
		SettingMenuActivity settings = openSettings(loginToMenu());
		// Setting the address directly gives test prints a target without discovery.
		ApplicationData.getInstance().setPrinterAddress(ADDRESS);
		int[] fonts = { R.id.rd_super_double, R.id.rd_double, R.id.rd_normal };
		byte[][] commands = { { 27, 33, 48 }, { 27, 33, 16 }, { 27, 33, 0 } };
		// Normal is expected to be checked at first, and each later pass expects the font saved in
		// the pass before it.
		int saved = R.id.rd_normal;
		for (int i = 0; i < fonts.length; i++) {
			PrinterFontActivity font = pickMenu(settings, R.string.submenu_title_printer_fontSetting, PrinterFontActivity.class);
			assertEquals(saved, font.fontRadioGroup.getCheckedRadioButtonId());
			font.findViewById(saved = fonts[i]).performClick();
			clickForToast(font, R.id.btn_submit, R.string.message_printer_font_saved);

			// Only bytes printed after this point belong to this pass's test print.
			int start = PrinterStandIn.printed().length;
			pickMenu(settings, R.string.submenu_title_printerSetting, DiscoverDevicesActivity.class)
					.findViewById(R.id.btn_test_print).performClick();
			waitUntil(() -> PrinterStandIn.printed().length > start);
			// The three bytes starting at offset 3 of the new output must equal the command paired
			// with the chosen font.
			assertArrayEquals(commands[i], Arrays.copyOfRange(PrinterStandIn.printed(), start + 3, start + 6));
		}
	}
}
