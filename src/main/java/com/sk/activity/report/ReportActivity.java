/*
 * Collects a date range and a currency for a report, posts them to the server and passes the
 * outcome to ReportHandler. Touching either date field opens a picker whose listener writes into
 * startCalendar or endCalendar and refreshes the text. On submit, readInputs formats and stores
 * the inputs on the UI thread. requestReport then runs on a worker thread using those stored
 * values and sends a message: what 0 with reportResult set on success, or what 1 with an
 * "errorMsg" string on failure.
 */
package com.sk.activity.report;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.BaseActivity;
import com.sk.activity.MenuActivity;
import com.sk.model.SelectItem;
import com.sk.utils.ApplicationData;
import com.sk.utils.DateFormats;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseActivity {

	/**
	 * Report text from the server. requestReport writes it before sending the success message, and
	 * ReportHandler reads it.
	 */
	String reportResult;

	private String startDate;
	private String endDate;
	/**
	 * The currency selected at the last readInputs; setupViews reselects the matching spinner
	 * entry when this is already set.
	 */
	private SelectItem currency;
	private String currencyCode;

	private EditText txtStartDate;
	private EditText txtEndDate;
	private Spinner cbbCurrency;
	private Button btnSubmit;
	/**
	 * Created in setupListeners. The touch listeners pass them to each picker they build, so they
	 * stay null until onCreate has run.
	 */
	DatePickerDialog.OnDateSetListener startDateListener = null;
	DatePickerDialog.OnDateSetListener endDateListener = null;
	/**
	 * Both calendars start at the current date and time; the pickers change only the year, month
	 * and day.
	 */
	Calendar startCalendar = Calendar.getInstance();
	Calendar endCalendar = Calendar.getInstance();

	private Handler handler = new ReportHandler(this);

	private void setupViews() {
		List<String> currencyList = ApplicationData.getInstance().getAvailableCurrencies();
		List selectItems = new ArrayList();
		// With no currencies the spinner stays empty and has no "all" entry. Otherwise an "all"
		// entry with id "" comes first, for example [all, USD, EUR] for two currencies.
		if (currencyList != null && !currencyList.isEmpty()) {
			selectItems.add(new SelectItem("", getResources().getString(R.string.label_all)));
			for (String crc : currencyList) {
				selectItems.add(new SelectItem(crc, crc));
			}
		}

		ArrayAdapter<SelectItem> currencyAdapter = new ArrayAdapter<SelectItem>(this, android.R.layout.simple_spinner_item, selectItems);
		currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cbbCurrency = (Spinner) findViewById(R.id.cbb_currency);
		cbbCurrency.setAdapter(currencyAdapter);
		if (currency != null) {
			int count = currencyAdapter.getCount();
			int i = 0;
			// Linear search for the entry whose id equals the stored currency's id. For example,
			// stored id "EUR" in [all, USD, EUR] stops at i = 2.
			while (i < count) {
				if (currencyAdapter.getItem(i).getId().equals(currency.getId())) {
					break;
				} else {
					i++;
				}
			}
			// fall back to the first entry when the previous currency is gone
			if (i >= count) {
				i = 0;
			}
			cbbCurrency.setSelection(i);
		}

		txtStartDate = (EditText) findViewById(R.id.txt_start_date);
		txtEndDate = (EditText) findViewById(R.id.txt_end_date);
		btnSubmit = (Button) findViewById(R.id.btn_submit);

		// These calls come after the EditText lookups because both methods write into those
		// fields.
		showStartDate();
		showEndDate();

		enableHomeButton();
	}

	private void setupListeners() {
		startDateListener = new StartDateSetListener(this);

		endDateListener = new EndDateSetListener(this);

		txtStartDate.setOnTouchListener(new StartDateTouchListener(this));

		txtEndDate.setOnTouchListener(new EndDateTouchListener(this));

		btnSubmit.setOnClickListener(new ReportSubmitClickListener(this));
	}

	/**
	 * Called on the UI thread before the worker starts, because requestReport reads the fields set
	 * here rather than the views.
	 */
	final void readInputs() {
		// Dates are formatted as yyyy-MM-dd and URL-encoded here, so requestReport sends them
		// unchanged.
		startDate = DateFormats.formatWithPattern(startCalendar.getTime(), "yyyy-MM-dd");
		startDate = StringUtils.urlEncode(startDate);
		endDate = DateFormats.formatWithPattern(endCalendar.getTime(), "yyyy-MM-dd");
		endDate = StringUtils.urlEncode(endDate);
		currency = ((SelectItem) cbbCurrency.getSelectedItem());
		// An empty spinner has no selection, which becomes an empty currency code.
		if (currency == null) {
			currencyCode = "";
		} else {
			currencyCode = currency.getId();
		}
	}

	final void showStartDate() {
		Log.d("ReportActivity", "startDate : " + startCalendar);
		Log.d("ReportActivity", "txtStartDate : " + txtStartDate);
		txtStartDate.setText(DateFormats.formatDefault(startCalendar.getTime()));
	}

	final void showEndDate() {
		txtEndDate.setText(DateFormats.formatDefault(endCalendar.getTime()));
	}

	/**
	 * Runs on a worker thread. The reply is split on ";". A first field of "1" means success, with
	 * the report text in the second field. A first field of "0" means failure, with the message in
	 * the second field. Any other reply, or any exception, becomes the generic network error.
	 */
	final void requestReport() {
		Map params = new HashMap();

		String errorMsg = null;
		params.put("sd", startDate);
		params.put("ed", endDate);
		params.put("crc", currencyCode);
		params.put("pid", ApplicationData.getInstance().getUserId());
		Message message = Message.obtain();
		Bundle data = new Bundle();
		try {
			String request = ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/report";
			String result = NetworkManager.post(request, params);
			List<String> infoList = StringUtils.split(result, ";");

			// For example, "1;text" sets reportResult to "text" and leaves what at 0, "0;denied"
			// reports "denied", and a reply starting with "2" gives the network error.
			if (infoList.size() > 0 && (infoList.get(0).equals("1") || infoList.get(0).equals("0"))) {
				if ("1".equals(infoList.get(0))) {
					reportResult = infoList.get(1);
					errorMsg = null;
				} else {
					errorMsg = infoList.get(1);
				}
			} else {
				errorMsg = getResources().getString(R.string.error_network_fail);
			}
		} catch (Exception e) {
			Log.e("ReportActivity", e.getMessage(), e);
			errorMsg = getResources().getString(R.string.error_network_fail);
		}

		// On success, what stays 0 from Message.obtain and the data bundle stays empty.
		if (errorMsg != null) {
			message.what = 1;
			data.putString("errorMsg", errorMsg);
		}

		message.setData(data);
		// The handler was created on the UI thread along with the activity, so handleMessage runs
		// there even though this method does not.
		handler.sendMessage(message);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.report);
		setTitle(R.string.view_report);

		setupViews();
		setupListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is rebuilt on each call as one submenu holding a menu entry with id 1, which
		// returns to MenuActivity.
		menu.clear();

		SubMenu subMenu1 = menu.addSubMenu(0, 0, 0, getResources().getString(R.string.menu_title_exit));
		subMenu1.add(0, 1, 1, getResources().getString(R.string.menu_menu)).setIcon(R.drawable.menu);
		configureSubMenu(subMenu1);

		// Kept so that the hardware menu key in onKeyUp can open submenu 0.
		this.menu = menu;

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean res;
		// The submenu opens only after onCreateOptionsMenu has stored the menu; before that, the
		// key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU && menu != null) {
			menu.performIdentifierAction(0, 0);
			res = true;
		} else {
			res = super.onKeyUp(keyCode, event);
		}
		return res;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) {
			case android.R.id.home:
				onBackPressed();
				break;
			case 1:
				Intent intent = new Intent(this, MenuActivity.class);
				startActivity(intent);
				finish();
				break;
		}
		// Every item is reported as handled, including ids that match no case.
		return true;
	}

}
