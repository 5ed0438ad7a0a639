/*
 * Printer-setup screen. It registers DeviceFoundReceiver for ACTION_FOUND broadcasts, then starts
 * a Bluetooth discovery so found devices reach deviceListAdapter. The clear button is handled by
 * ClearDevicesListener. The test-print button prints on a TestPrintThread, away from the UI
 * thread.
 */
package com.sk.activity.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;
import com.sk.activity.BaseActivity;
import com.vboss6.R;

/**
 * Lists the Bluetooth devices found nearby. Checking a row saves it as the printer.
 */
public class DiscoverDevicesActivity extends BaseActivity {

	/**
	 * Left package-private, unlike the other views, so classes in this package that hold this
	 * activity can use it.
	 */
	DeviceListAdapter deviceListAdapter;
	private ListView deviceListView;
	private Button clearButton;
	private Button testPrintButton;
	private DeviceFoundReceiver deviceFoundReceiver;

	/**
	 * Starts a new discovery; each device found is added to the list by DeviceFoundReceiver.
	 */
	void refreshDevices() {
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// getDefaultAdapter returns null on a device without Bluetooth, and then nothing is
		// scanned.
		if (bluetoothAdapter != null) {
			// Cancelling first means a call made during a running discovery starts a fresh one.
			bluetoothAdapter.cancelDiscovery();
			bluetoothAdapter.startDiscovery();
		}
	}

	private void initViews() {
		deviceListAdapter = new DeviceListAdapter(this);
		deviceListView = (ListView) findViewById(R.id.lst_devices);
		deviceListView.setAdapter(deviceListAdapter);

		clearButton = (Button) findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(new ClearDevicesListener(this));

		testPrintButton = (Button) findViewById(R.id.btn_test_print);
		testPrintButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				new TestPrintThread(DiscoverDevicesActivity.this).start();
			}
		});
		enableHomeButton();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.printer);
		setTitle(R.string.submenu_title_printerSetting);
		initViews();

		deviceFoundReceiver = new DeviceFoundReceiver(this);
		// Registered before refreshDevices so no ACTION_FOUND broadcast from the new scan is
		// missed; onDestroy unregisters it.
		registerReceiver(deviceFoundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
		refreshDevices();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(deviceFoundReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		}
		// Returns true for every item, home or not.
		return true;
	}
}
