package com.sk.activity.printer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.SettingsTestBase;
import com.sk.utils.ApplicationData;
import com.vboss6.R;

import org.junit.Test;

public class PrinterSettingTest extends SettingsTestBase {
	private static final String ADDRESS = "00:11:22:33:44:55";

	/** Plays a device found by discovery. */
	private static void found(DiscoverDevicesActivity screen, String name, String address) {
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		shadowOf(device).setName(name);
		screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
	}

	@Test
	public void discoveredDeviceIsSavedAsPrinterAndClearForgetsIt() {
		DiscoverDevicesActivity screen = openSetting(R.string.submenu_title_printerSetting, DiscoverDevicesActivity.class);
		found(screen, "Printer A", "AA:BB:CC:DD:EE:FF");
		found(screen, "Printer B", ADDRESS);
		ListView list = (ListView) screen.findViewById(R.id.lst_devices);
		waitUntil(() -> list.getChildCount() == 2);
		assertEquals("Printer B", ((TextView) list.getChildAt(1).findViewById(R.id.lbl_name)).getText().toString());

		clickForToast(list.getChildAt(1).findViewById(R.id.chk_status), R.string.message_printer_saved);
		assertEquals(ADDRESS, ApplicationData.getInstance().getPrinterAddress());
		assertEquals("Printer B", ApplicationData.getInstance().getPrinterName());

		screen.findViewById(R.id.btn_clear).performClick();
		assertEquals("", ApplicationData.getInstance().getPrinterAddress());
		assertEquals(0, list.getAdapter().getCount());
	}
}
