/*
 * Collects bet statistics filters and requests the report. initSpinners fills the user, currency
 * and draw type spinners and shows the current date, and bindListeners wires the date field and
 * submit button. On submit, readSelections copies the choices into fields on the main thread;
 * fetchBetStatistics then posts them from a worker thread and hands the outcome to
 * BetStatisticHandler, which opens BetStatisticResultActivity on success. The calendar field is
 * the shared date, read by the picker dialog and written by BetStatisticDateSetListener.
 */
package com.sk.activity.statistic;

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

public class BetStatisticActivity extends BaseActivity{
	
	private Spinner drawTypeSpinner;
	private Spinner currencySpinner;
	private Spinner userSpinner;
	
	private EditText dateText;
	private Button submitButton;
	
	/**
	 * Created in bindListeners and handed to each date picker dialog the touch listener opens.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = null;
	/**
	 * Starts at the current date and time; only year, month and day are changed by the picker.
	 */
	Calendar calendar = Calendar.getInstance();
	
	/**
	 * Filled by readSelections on each submit; the ids and date are sent by fetchBetStatistics,
	 * and the SelectItem fields let initSpinners restore the last choices.
	 */
	private String dateParam;
	private SelectItem selectedDrawType;
	private String drawTypeId;
	private SelectItem selectedCurrency;
	private String currencyId;
	private SelectItem selectedUser;
	private String participantId;
	/**
	 * Set by a successful fetch on the worker thread and read by the handler when it opens the
	 * result screen.
	 */
	String resultText;
	
	/**
	 * Created with the activity so fetch results are handled on the main thread.
	 */
	private Handler handler = new BetStatisticHandler(this);
	
	private void initSpinners() {
		
		List<SelectItem> users = new ArrayList<SelectItem>();

		// The logged-in user is always the first entry, so the spinner defaults to them.
		users.add(new SelectItem(ApplicationData.getInstance().getUserId(),ApplicationData.getInstance().getUserName()));
		List<SubMember> members = ApplicationData.getInstance().getSubMembers();

		// A null sub-member list leaves only the logged-in user.
		if (members != null) {

			for (SubMember m : members) {
				users.add(new SelectItem(m.getMemberCode(),	m.formatLabel(false)));
			}
		}

		ArrayAdapter<SelectItem> userAdapter = new ArrayAdapter<SelectItem>(this, android.R.layout.simple_spinner_item, users);
		userAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		this.userSpinner = (Spinner)findViewById(R.id.cbb_user);
		this.userSpinner.setAdapter(userAdapter);
		
		// selectedUser is set only by readSelections, so this is skipped on first creation; when
		// no id matches, the first entry is selected.
		if (selectedUser != null) {
			int selection = 0;
			for(int i = 0, l = userAdapter.getCount(); i < l; i++) {
				if(userAdapter.getItem(i).getId().equals(this.selectedUser.getId())){ selection = i; break;}
			}
			userSpinner.setSelection(selection);
		}
		
		List<SelectItem> currencyItems = new ArrayList<SelectItem>();

		List<String> currencies = ApplicationData.getInstance().getAvailableCurrencies();

		// With no currency list the spinner stays empty, getSelectedItem returns null, and
		// readSelections sends an empty currency.
		if (currencies != null) {
			// An empty id goes with the all label and is sent as an empty crc.
			currencyItems.add(new SelectItem("", getResources().getString(R.string.label_all)));

			for (String crc : currencies) {
				currencyItems.add(new SelectItem(crc, crc));
			}
		}

		ArrayAdapter<SelectItem> currencyAdapter = new ArrayAdapter<SelectItem>(this, android.R.layout.simple_spinner_item, currencyItems);
		currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		this.currencySpinner = (Spinner)findViewById(R.id.cbb_currency);
		this.currencySpinner.setAdapter(currencyAdapter);
		
		if(this.selectedCurrency != null) {
			int selection = 0;
			for (int i = 0, l = currencyAdapter.getCount(); i < l; i++) {
				
				if (currencyAdapter.getItem(i).getId().equals(this.selectedCurrency.getId())) {
					selection = i;
					break;
				}
			}
			currencySpinner.setSelection(selection);
		}

		List<SelectItem> drawTypeItems = new ArrayList<SelectItem>();

		// As with currency, the first entry sends an empty dt parameter for the all choice.
		drawTypeItems.add(new SelectItem("", getResources().getString(R.string.label_all)));
		
		drawTypeItems.add(new SelectItem("M", getResources().getString(R.string.label_drawType_mg)));
		drawTypeItems.add(new SelectItem("P",getResources().getString(R.string.label_drawType_pm)));
		drawTypeItems.add(new SelectItem("T",getResources().getString(R.string.label_drawType_toto)));
		drawTypeItems.add(new SelectItem("S",getResources().getString(R.string.label_drawType_s4)));
		drawTypeItems.add(new SelectItem("B",getResources().getString(R.string.label_drawType_l4)));
		
		drawTypeItems.add(new SelectItem("K",getResources().getString(R.string.label_drawType_st)));
		drawTypeItems.add(new SelectItem("W",getResources().getString(R.string.label_drawType_sc)));
		drawTypeItems.add(new SelectItem("H",getResources().getString(R.string.label_drawType_hl)));
		drawTypeItems.add(new SelectItem("N",getResources().getString(R.string.label_drawType_pn)));
		drawTypeItems.add(new SelectItem("E",getResources().getString(R.string.label_drawType_nl)));

		ArrayAdapter<SelectItem> drawTypeAdapter = new ArrayAdapter<SelectItem>(this, android.R.layout.simple_spinner_item, drawTypeItems);

		drawTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		this.drawTypeSpinner = (Spinner)findViewById(R.id.cbb_drawType);
		this.drawTypeSpinner.setAdapter(drawTypeAdapter);
		
		if(this.selectedDrawType != null) {
			int selection = 0;
			for (int i = 0, l = drawTypeAdapter.getCount(); i < l; i++) {
				
				if (drawTypeAdapter.getItem(i).getId().equals(this.selectedDrawType.getId())) {
					selection = i;
					break;
				}
			}
			drawTypeSpinner.setSelection(selection);
		}

		this.dateText =(EditText)findViewById(R.id.txt_drawBetDate);
		this.submitButton = (Button) findViewById(R.id.btn_submit);
	
		// Must follow the dateText lookup, because showDate writes into that field.
		showDate();
		
		enableHomeButton();
		
	}// end initSpinners();
	
	private void bindListeners() {
		// Must exist before the first touch on the date field, since the touch listener passes it
		// to the dialog.
		this.dateSetListener = new BetStatisticDateSetListener(this);

		this.dateText.setOnTouchListener(new BetStatisticDateTouchListener(this));
		this.submitButton.setOnClickListener(new BetStatisticSubmitClickListener(this));
	}// end bindListeners();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bet_statistic);
		setTitle(R.string.view_bet_statistic);

		initSpinners();
		
		bindListeners();

	}// end onCreate();
	
	/**
	 * Runs on the main thread before the fetch thread starts, so the worker reads plain fields
	 * instead of the spinners.
	 */
	final void readSelections() {
	
		// The request date uses the yyyy-MM-dd pattern and is URL-encoded, unlike the display
		// format used by showDate.
		this.dateParam = StringUtils.urlEncode(DateFormats.formatWithPattern(calendar.getTime(), "yyyy-MM-dd"));

		this.selectedUser = (SelectItem) this.userSpinner.getSelectedItem();
		// With no selected user, participantId keeps its previous value, which is null before the
		// first submit.
		if(selectedUser != null) {
			this.participantId = this.selectedUser.getId();
		}

		this.selectedCurrency = (SelectItem) this.currencySpinner.getSelectedItem();
		// A null selection sends an empty currency rather than a null map value.
		if(this.selectedCurrency == null) {
			this.currencyId = "";
		}else {
			this.currencyId = this.selectedCurrency.getId();
		}

		this.selectedDrawType = (SelectItem) this.drawTypeSpinner.getSelectedItem();
		if(this.selectedDrawType == null) {
			this.drawTypeId = "";
		}else {
			this.drawTypeId = this.selectedDrawType.getId();
		}
		
	}// end readSelections();
	
	final void showDate() {
		Log.d("BetStatisticActivity", "txtStartDate : " + dateText);
		
		// Called at startup and after each date pick to show the calendar date.
		this.dateText.setText(DateFormats.formatDefault(calendar.getTime()));
	}// end showDate()
	
	/**
	 * Depends on readSelections having run first, since every parameter except ua comes from its
	 * fields.
	 */
	final void fetchBetStatistics() {
		String errorMsg = null;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("dd", dateParam);
		params.put("dt", drawTypeId);
		
		params.put("crc", this.currencyId);
		params.put("ua","Y");
		params.put("pid", participantId);
		
		Message msgObj = Message.obtain();
		Bundle bundle = new Bundle();
		
		try {
			String reply = NetworkManager.post(ApplicationData.getInstance().getProcessUrl()+ "/vboss/mobile/betStatistics", params);
			List<String> fields = StringUtils.split(reply, ";");
			
			// A first field of "1" puts the text in the third field and "0" the error in the
			// second; anything else, or a short reply that makes get throw, becomes the network
			// error.
			if(fields.size() > 0 && (fields.get(0).equals("1")||fields.get(0).equals("0"))) {
				
				if("1".equals(fields.get(0))) {
					this.resultText = fields.get(2);
				}else {
					errorMsg = fields.get(1);
				}
			} else {
				errorMsg = getResources().getString(R.string.error_network_fail);
			}
			
		} catch(Exception ex) {
			Log.e("BetStatisticActivity", ex.getMessage(), ex);
			errorMsg = getResources().getString(R.string.error_network_fail);
		}
		
		// what stays 0 from Message.obtain on success, which the handler reads as a request to
		// open the result screen.
		if(errorMsg != null){
			msgObj.what = 1; // error
			bundle.putString("errorMsg", errorMsg) ;
			
		}
		
		msgObj.setData(bundle);
		handler.sendMessage(msgObj);
		
	}// end fetchBetStatistics();
	
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {

		com.actionbarsherlock.view.SubMenu fileMenu = menu.addSubMenu(0, 0, 0,
				getResources().getString(R.string.menu_title_exit));
		
		fileMenu.add(0, 1, 1, getResources().getString(R.string.menu_menu)).setIcon(R.drawable.menu);
		
		configureSubMenu(fileMenu);
		this.menu = menu;

		return super.onCreateOptionsMenu(menu);
	}// end onCreateOptionsMenu();
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The hardware menu key opens the submenu stored in onCreateOptionsMenu.
		if (keyCode == KeyEvent.KEYCODE_MENU && menu != null) {
			menu.performIdentifierAction(0, 0);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}// end onKeyUp();
	

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		
		case android.R.id.home:
			onBackPressed();
			break;

		case 1:
			Intent intent = new Intent(this, MenuActivity.class);
			this.startActivity(intent);
			finish();

		}
		return true;
	}// end onOptionSelected();

}// end class
