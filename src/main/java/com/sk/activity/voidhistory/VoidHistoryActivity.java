/*
 * Query form for void history. The user picks a member (the logged-in user or one of its
 * sub-members), one currency or all, a date, and whether that date is a draw date or a bet date.
 * Submitting copies the form into the base-class fields and runs the request on a worker thread.
 * VoidHistoryHandler then opens the result screen or shows the error. The date listeners read and
 * write the form's calendar directly.
 */
package com.sk.activity.voidhistory;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.MenuActivity;
import com.sk.model.SelectItem;
import com.sk.model.SubMember;
import com.sk.utils.ApplicationData;
import com.sk.utils.DateFormats;
import com.sk.utils.StringUtils;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoidHistoryActivity extends BaseVoidHistoryActivity {

	private Spinner userSpinner, currencySpinner;
	private EditText drawBetDateText;
	private Button submitButton;
	private RadioGroup drawBetRadioGroup;
	private SelectItem selectedUser;
	private SelectItem selectedCurrency;

	/**
	 * Assigned in bindListeners and read by DrawBetDateTouchListener when it builds the picker
	 * dialog.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = null;
	/**
	 * Starts at the current date. The picker listeners and collectSelection all share this one
	 * instance.
	 */
	Calendar calendar = Calendar.getInstance();

	/**
	 * Created with the activity, so its messages are handled on the UI thread. initViews registers
	 * it with the base class.
	 */
	private Handler handler = new VoidHistoryHandler(this);

	private void initViews() {
		drawBetRadioGroup = (RadioGroup) findViewById(R.id.radio_group_draw_bet_date);
		// A negative id means no button is checked, so the first choice becomes the default;
		// getDateType maps it to draw date.
		if (drawBetRadioGroup.getCheckedRadioButtonId() < 0) {
			drawBetRadioGroup.check(drawBetRadioGroup.getChildAt(0).getId());
		}
		setHandler(handler);
		// The logged-in user is always the first entry, so with no sub-members the list holds
		// exactly one item.
		List<SelectItem> userList = new ArrayList<SelectItem>();
		userList.add(new SelectItem(ApplicationData.getInstance().getUserId(),
				ApplicationData.getInstance().getUserName()));
		List<SubMember> subUsers = ApplicationData.getInstance().getSubMembers();
		if (subUsers != null) {
			for (SubMember subMember : subUsers) {
				userList.add(new SelectItem(subMember.getMemberCode(), subMember
						.formatLabel(false)));
			}
		}
		ArrayAdapter<SelectItem> dataAdapter = new ArrayAdapter<SelectItem>(
				this, android.R.layout.simple_spinner_item, userList);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		userSpinner = (Spinner) findViewById(R.id.cbb_user);
		userSpinner.setAdapter(dataAdapter);
		
		// Restores an earlier choice by matching ids. If no id matches, the first entry is
		// selected.
		if(selectedUser != null) {
			int selection = 0;
			for(int i = 0, total = dataAdapter.getCount(); i < total; i++) {
				SelectItem item = dataAdapter.getItem(i);
				if(item.getId().equals(selectedUser.getId())) {
					selection = i;
					break;
				}
			}
			userSpinner.setSelection(selection);
		}
		List<String> availableCurrencies = ApplicationData.getInstance().getAvailableCurrencies();
		List<SelectItem> currencies = new ArrayList<SelectItem>();
		// With currencies present, an "all" entry with a blank id comes first, so two currencies
		// give three entries and "all" sends an empty currency. With no currencies the list stays
		// empty, and collectSelection also sends an empty currency.
		if(availableCurrencies != null && !availableCurrencies.isEmpty()) {
			currencies.add(new SelectItem("", getResources().getString(R.string.label_all)));
			for (String currency : availableCurrencies) {
				currencies.add(new SelectItem(currency, currency));
			}
		}
		ArrayAdapter<SelectItem> currencyAdapter = new ArrayAdapter<SelectItem>(
				this, android.R.layout.simple_spinner_item, currencies);
		currencyAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currencySpinner = (Spinner) findViewById(R.id.cbb_currency);
		currencySpinner.setAdapter(currencyAdapter);
		if(selectedCurrency != null) {
			int selection = 0;
			for(int i = 0, total = currencyAdapter.getCount(); i < total; i++) {
				SelectItem item = currencyAdapter.getItem(i);
				if(item.getId().equals(selectedCurrency.getId())) {
					selection = i;
					break;
				}
			}
			currencySpinner.setSelection(selection);
		}

		drawBetDateText = (EditText) findViewById(R.id.txt_drawbet_date);
		submitButton = (Button) findViewById(R.id.btn_submit);
		// updateDateText writes into drawBetDateText, so that view must be found before this call.
		updateDateText();
		
		enableHomeButton();
	}

	private void bindListeners() {
		dateSetListener = new DrawBetDateSetListener(this);
		drawBetDateText.setOnTouchListener(new DrawBetDateTouchListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}
	
	/**
	 * Copies the form into the base fields that buildParams and VoidHistoryHandler read. It runs
	 * on the UI thread before the worker thread starts. If no user is selected, memberId keeps
	 * its previous value.
	 */
	final void collectSelection() {
		selectedUser = (SelectItem) userSpinner.getSelectedItem();
		if (selectedUser != null) {
			memberId = selectedUser.getId();
		}
		drawDate = StringUtils.urlEncode(DateFormats.formatWithPattern(calendar.getTime(), "yyyy-MM-dd"));
		index = 1;
		selectionMade = true;

		selectedCurrency = (SelectItem) currencySpinner.getSelectedItem();
		if(selectedCurrency == null) {
			currencyCode = "";
		} else {
			currencyCode = selectedCurrency.getId();
		}
		dateType = getDateType();
	}

	final void updateDateText() {
		if (calendar != null) {
			drawBetDateText.setText(DateFormats.formatDefault(calendar.getTime()));
		}
	}
	
	private String getDateType() {
		View view = findViewById(drawBetRadioGroup
				.getCheckedRadioButtonId());
		int index = drawBetRadioGroup.indexOfChild(view);
		// Index 0 means draw date. Any other index, including -1 when the checked view is not
		// found, means bet date.
		if (index == 0) {
			return "DRAW_DATE";
		} else {
			return "BET_DATE";
		}
	}

	/**
	 * Builds the request from the fields collectSelection filled. The date goes under "dd" for a
	 * draw date and "bd" otherwise, "idx" carries the page index, and "vr" is always "1".
	 */
	final Map buildParams() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pid", memberId);
		if ("DRAW_DATE".equals(dateType)) {
			map.put("dd", StringUtils.urlEncode(drawDate));
		} else {
			map.put("bd", StringUtils.urlEncode(drawDate));
		}
		map.put("crc", currencyCode);
		map.put("idx", String.valueOf(index));
		map.put("vr", "1");
		return map;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.void_history);
		setTitle(R.string.view_void_history);

		// initViews must run first, because bindListeners attaches listeners to views that
		// initViews looks up.
		initViews();

		bindListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();

		SubMenu submenu = menu.addSubMenu(0, 0, 0, getResources().getString(
				R.string.menu_title_exit));
		submenu.add(0, 1, 1,
				getResources().getString(R.string.menu_menu))
				.setIcon(R.drawable.menu);
		configureSubMenu(submenu);

		// Kept so that onKeyUp can open the submenu with id 0 from the hardware menu key.
		this.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_MENU && menu != null) {
			menu.performIdentifierAction(0, 0);

			consumed = true;
		} else {
			consumed = super.onKeyUp(keyCode, event);
		}
		return consumed;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		// The home button and the submenu item with id 1 both return to the main menu and close
		// this form. Every item is reported as handled.
		if (android.R.id.home == id || 1 == id) {
			startActivity(new Intent(this, MenuActivity.class));
			finish();
		}

		return true;
	}
}
