/*
 * Lets the user pick a draw date and a user (the logged-in user or a sub-member) and fetches the
 * matching result from the server. onCreate builds the views and wires the listeners, and the date
 * picker writes into the shared calendar. The submit button calls readSelection on the UI thread,
 * then runs fetchResult on a worker thread. fetchResult stores the reply text in resultText and
 * posts a Message to ReportHandler, which either opens the result screen or shows the error.
 */
package com.sk.activity.hlJackpotWinning;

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
import com.sk.model.SubMember;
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

public class HLJackpotWinningActivity extends BaseActivity {

	/**
	 * Set in bindListeners; DatePickerTouchListener hands it to each dialog it opens.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = null;
	/**
	 * Holds the chosen draw date; starts at the current date and is read by showDate,
	 * readSelection and the picker.
	 */
	Calendar calendar = Calendar.getInstance();

	private EditText drawBetDateText;
	private Spinner userSpinner;
	private Button submitButton;

	/**
	 * Written by fetchResult on a success reply and read by ReportHandler to pass to the result
	 * screen.
	 */
	String resultText;
	private Handler handler = new ReportHandler(this);
	private SelectItem selectedUser;
	private String userId;
	private String drawDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hl_jackpot_winning);
		setTitle(R.string.view_hlJackpotWinning);
		initViews();
		bindListeners();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.clear();

		SubMenu subMenu = menu.addSubMenu(0, 0, 0, getResources().getString(R.string.menu_title_exit));

		MenuItem itemMenu = subMenu.add(0, 1, 1, getResources().getString(R.string.menu_menu));
		itemMenu.setIcon(R.drawable.menu);
		configureSubMenu(subMenu);

		this.menu = menu;

		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// The menu key opens the submenu added with id 0, once onCreateOptionsMenu has stored the
		// menu.
		if (keyCode == KeyEvent.KEYCODE_MENU && menu != null) {
			menu.performIdentifierAction(0, 0);
			return true;
		}

		return super.onKeyUp(keyCode, event);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case 1:
			Intent mainMenuIntent = new Intent(this, MenuActivity.class);
			startActivity(mainMenuIntent);
			finish();
			break;
		case android.R.id.home:
			onBackPressed();
			break;
		}

		return true;
	}

	private void initViews() {

		List<SelectItem> userList = new ArrayList<SelectItem>();

		// The logged-in user is always the first entry, so it is the spinner's default selection.
		userList.add(new SelectItem(ApplicationData.getInstance().getUserId(), ApplicationData.getInstance().getUserName()));
		List<SubMember> subMemberList = ApplicationData.getInstance().getSubMembers();

		if (subMemberList != null) {
			for (SubMember subMember : subMemberList) {
				userList.add(new SelectItem(subMember.getMemberCode(), subMember.formatLabel(false)));

			}
		}

		ArrayAdapter<SelectItem> spinnerAdapter = new ArrayAdapter<SelectItem>(this, android.R.layout.simple_spinner_item, userList);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		userSpinner = (Spinner) findViewById(R.id.cbb_user);
		userSpinner.setAdapter(spinnerAdapter);

		// Restores the spinner to the user last read by readSelection, matching entries by id.
		if (selectedUser != null) {
			int selection = 0;
			for (int i = 0, count = spinnerAdapter.getCount(); i < count; i++) {
				if (spinnerAdapter.getItem(i).getId().equals(selectedUser.getId())) {
					selection = i;
					break;
				}
			}
			// falls back to the first entry when the previous user is not listed
			userSpinner.setSelection(selection);
		}

		List<SelectItem> currencyList = new ArrayList<SelectItem>();
		List<String> currencies = ApplicationData.getInstance().getAvailableCurrencies();

		if (currencies != null) {
			currencyList.add(new SelectItem("", getResources().getString(R.string.label_all)));

			for (String currency : currencies) {
				currencyList.add(new SelectItem(currency, currency));
			}
		}

		drawBetDateText = (EditText) findViewById(R.id.txt_drawBetDate);

		submitButton = (Button) findViewById(R.id.btn_submit);

		showDate();
		enableHomeButton();

	}

	private void bindListeners() {

		dateSetListener = new DateSetListener(this);

		drawBetDateText.setOnTouchListener(new DatePickerTouchListener(this));

		submitButton.setOnClickListener(new SubmitClickListener(this));

	}

	/**
	 * Must run on the UI thread before fetchResult: it fixes drawDate as the calendar date
	 * formatted yyyy-MM-dd and URL-encoded, and userId from the spinner; with no selection, userId
	 * keeps its previous value.
	 */
	final void readSelection() {

		// encode the chosen draw date

		drawDate = StringUtils.urlEncode(DateFormats.formatWithPattern(calendar.getTime(), "yyyy-MM-dd"));

		selectedUser = (SelectItem) userSpinner.getSelectedItem();
		if (selectedUser != null) {
			userId = selectedUser.getId();
		}

	}

	final void showDate() {

		Log.d("HLJackpotWinningActivity", "txtStartDate : " + drawBetDateText);
		drawBetDateText.setText(DateFormats.formatDefault(calendar.getTime()));

	}

	/**
	 * Runs on a worker thread. Posts dd and pid to the server path and splits the reply on
	 * semicolons: a first field of 1 means success with the text in the third field, 0 means
	 * failure with the message in the second, and anything else is a network failure. For example,
	 * 0;msg sets error to msg. A reply too short for the field it needs throws, and the catch
	 * reports it as a network failure.
	 */
	final void fetchResult() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("dd", drawDate);
		params.put("pid", userId);

		String error = null;
		// An obtained Message starts with what 0, which ReportHandler treats as success; only an
		// error changes it to 1.
		Message message = Message.obtain();
		Bundle bundle = new Bundle();

		try {

			String result = NetworkManager.post(ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/hlJackpotWinning", params);
			Log.d("HLJackpotWinningActivity", "result : " + result);

			List<String> results = StringUtils.split(result, ";");

			if ((results.size() > 0) && (results.get(0).equals("1") || results.get(0).equals("0"))) {
				if ("1".equals(results.get(0))) {
					resultText = results.get(2);

				}

				else {
					error = results.get(1);

				}
			} else {
				error = getResources().getString(R.string.error_network_fail);
			}
		} catch (Exception e) {
			Log.e("HLJackpotWinningActivity", e.getMessage(), e);
			error = getResources().getString(R.string.error_network_fail);
		}

		if (error != null) {
			message.what = 1;
			bundle.putString("errorMsg", error);
		}

		message.setData(bundle);
		handler.sendMessage(message);
	}

}
