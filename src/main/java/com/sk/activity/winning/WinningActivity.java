/*
 * Search screen for winning results, with user, currency and draw-type spinners and two date
 * fields whose touch and click events go to the small listener classes in this package. A search
 * first copies the inputs into fields on the UI thread through readSearchInputs. requestWinning
 * then runs on a background thread, posts those fields, stores resultText and sends a message to
 * WinningHandler. The handler opens WinningResultActivity with resultText or shows the error.
 * initSpinners must run before initListeners, because initListeners attaches listeners to views
 * that initSpinners looks up.
 */
package com.sk.activity.winning;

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

public class WinningActivity extends BaseActivity{

	private EditText startDateEdit;
	private EditText endDateEdit;
	private Button submitButton;
	private Spinner userSpinner;
	private Spinner currencySpinner;
	private Spinner drawTypeSpinner;
	
	/**
	 * Set in initListeners and read by the touch listeners when they build a DatePickerDialog.
	 */
	DatePickerDialog.OnDateSetListener startDateListener = null;
	DatePickerDialog.OnDateSetListener endDateListener = null;
	/**
	 * Both calendars start at the current date and time and change only through the date
	 * listeners.
	 */
	Calendar startCalendar = Calendar.getInstance();
	Calendar endCalendar = Calendar.getInstance();
	
	/**
	 * These fields are filled by readSearchInputs and read by requestWinning on another thread.
	 */
	private String startDate;
	private String endDate;
	private String drawType;
	private String currency;
	/**
	 * The selected items are kept so initSpinners can restore them; during onCreate they are still
	 * null, so every spinner starts at index 0.
	 */
	private SelectItem  selectedUser;
	private String selectedUserId;
	private SelectItem selectedDrawType;
	private SelectItem selectedCurrency;
	
	/**
	 * Written by requestWinning on the background thread and read by WinningHandler only when the
	 * message reports success.
	 */
	String resultText;
	
	/**
	 * Created while the activity is constructed, so the handler is bound to that thread and
	 * handleMessage runs there.
	 */
	private Handler handler = new WinningHandler(this);
	
	/**
	 * Builds each spinner's items, then selects the item whose id matches the stored selection,
	 * falling back to index 0 when none matches.
	 */
	private void initSpinners() {
		
		SelectItem item = null;
		List<SelectItem> selectItems = null;
		ArrayAdapter spinnerAdapter = null;
		
		selectItems = new ArrayList<SelectItem>();
		// The logged-in user always comes first, followed by each sub-member labelled with
		// formatLabel(false).
		item = new SelectItem(ApplicationData.getInstance().getUserId(), ApplicationData.getInstance().getUserName());
		selectItems.add(item);
		List<SubMember> subMembers = ApplicationData.getInstance().getSubMembers();
		if(subMembers != null){
			for(SubMember subMember : subMembers){	
				selectItems.add(new SelectItem(subMember.getMemberCode(), subMember.formatLabel(false)));
			}
		}		
		
		spinnerAdapter = new ArrayAdapter<SelectItem>(this, android.R.layout.simple_spinner_item, selectItems);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		userSpinner = (Spinner) findViewById(R.id.cbb_user);
		userSpinner.setAdapter(spinnerAdapter);
		
		if(selectedUser != null){
			int selectedIndex = 0;
			for(int i = 0; i < spinnerAdapter.getCount(); i++){
				// Example: if the stored id equals the second sub-member's code, the loop stops at
				// i = 2.
				if(((SelectItem)spinnerAdapter.getItem(i)).getId().equals(selectedUser.getId())){
					selectedIndex = i;
					break;
				}
			}
			userSpinner.setSelection(selectedIndex);
		}
		
		//Currency
		selectItems = new ArrayList<SelectItem>();
		List<String> currencyList = ApplicationData.getInstance().getAvailableCurrencies();	
		// The All entry, with an empty id, is added only when a currency list exists; with a null
		// list the spinner is empty and readSearchInputs sends an empty currency.
		if(currencyList != null){
			selectItems.add(new SelectItem("", getResources().getString(R.string.label_all)));
			for(String currency : currencyList){
				selectItems.add(new SelectItem(currency, currency));
			}
		}
		spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, selectItems);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currencySpinner = (Spinner) findViewById(R.id.cbb_currency);
		currencySpinner.setAdapter(spinnerAdapter);
	
		if(selectedCurrency != null){
			int selectedIndex = 0;
			for(int i = 0; i < spinnerAdapter.getCount(); i++){
				if(((SelectItem)spinnerAdapter.getItem(i)).getId().equals(selectedCurrency.getId())){
					selectedIndex = i;
					break;
				}
			}
			currencySpinner.setSelection(selectedIndex);
		}
			
		//Draw type
		selectItems = new ArrayList<SelectItem>();
		// An empty id stands for all draw types; the one-letter ids are the values sent as dt.
		selectItems.add(new SelectItem("", getResources().getString(R.string.label_all)));
		selectItems.add(new SelectItem("M", getResources().getString(R.string.label_drawType_mg)));
		selectItems.add(new SelectItem("P", getResources().getString(R.string.label_drawType_pm)));
		selectItems.add(new SelectItem("T", getResources().getString(R.string.label_drawType_toto)));
		selectItems.add(new SelectItem("S", getResources().getString(R.string.label_drawType_s4)));
		selectItems.add(new SelectItem("B", getResources().getString(R.string.label_drawType_l4)));
		selectItems.add(new SelectItem("K", getResources().getString(R.string.label_drawType_st)));
		selectItems.add(new SelectItem("W", getResources().getString(R.string.label_drawType_sc)));
		selectItems.add(new SelectItem("N", getResources().getString(R.string.label_drawType_pn)));
		selectItems.add(new SelectItem("H", getResources().getString(R.string.label_drawType_hl)));
		selectItems.add(new SelectItem("E", getResources().getString(R.string.label_drawType_nl)));
		
		spinnerAdapter = new ArrayAdapter<SelectItem>(this, android.R.layout.simple_spinner_item, selectItems);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		drawTypeSpinner = (Spinner) findViewById(R.id.cbb_drawType);
		drawTypeSpinner.setAdapter(spinnerAdapter);
		
		if(selectedDrawType != null){
			int selectedIndex = 0;
			for(int i = 0; i < spinnerAdapter.getCount(); i++){
				if(((SelectItem)spinnerAdapter.getItem(i)).getId().equals(selectedDrawType.getId())){
					selectedIndex = i;
					break;
				}
			}
			drawTypeSpinner.setSelection(selectedIndex);
		}
		
		// The date fields and the button are looked up here so that showStartDate and showEndDate
		// below can fill the fields and initListeners can reach all three.
		startDateEdit = (EditText) findViewById(R.id.txt_drawBetDate);
		endDateEdit = (EditText) findViewById(R.id.txt_drawbet_date);
		submitButton = (Button) findViewById(R.id.btn_submit);
		
		showStartDate();
		showEndDate();
		
		enableHomeButton();
	}
	
	private void initListeners(){
		startDateListener = new StartDateListener(this);
		endDateListener = new EndDateListener(this);
		startDateEdit.setOnTouchListener(new StartDateTouchListener(this));
		endDateEdit.setOnTouchListener(new EndDateTouchListener(this));
		submitButton.setOnClickListener(new SearchClickListener(this));
	}
	
	final void readSearchInputs(){
		
		// Both dates are formatted as yyyy-MM-dd and then URL-encoded, unlike the on-screen text,
		// which uses the default format.
		startDate = StringUtils.urlEncode(DateFormats.formatWithPattern(startCalendar.getTime(),"yyyy-MM-dd"));
		endDate = StringUtils.urlEncode(DateFormats.formatWithPattern(endCalendar.getTime(), "yyyy-MM-dd"));
		selectedUser = (SelectItem)userSpinner.getSelectedItem();
		
		// If no user is selected, selectedUserId keeps its previous value, which is null on the
		// first search.
		if(selectedUser != null){
			selectedUserId = selectedUser.getId();
		}	
		selectedCurrency = (SelectItem)currencySpinner.getSelectedItem();
		
		// A missing selection becomes an empty string, the same id the All entries use.
		if(selectedCurrency == null){
			currency = "";
		}else{
			currency = selectedCurrency.getId();
		}
		selectedDrawType = (SelectItem)drawTypeSpinner.getSelectedItem();
		
		if(selectedDrawType == null){
			drawType = "";
		}else{
			drawType = selectedDrawType.getId();
		}
		
	}
	
	final void showStartDate(){
		Log.d("WinningActivity", "txtStartDate : "+ startDateEdit);
		startDateEdit.setText(DateFormats.formatDefault(startCalendar.getTime()));
	}
	
	final void showEndDate(){
		Log.d("WinningActivity", "txtStartDate : "+ startDateEdit);
		endDateEdit.setText(DateFormats.formatDefault(endCalendar.getTime()));
	}
	
	/**
	 * Runs off the UI thread and reports only through the handler: what = 0 on success, or what =
	 * 1 with errorMsg in the bundle.
	 */
	final void requestWinning(){
		String error = null;
		String url;
		String connectResponse;
		Map<String, String> params = new HashMap<String, String>();
		
		// The keys dd, tdd, dt, crc and pid carry the start date, end date, draw type, currency
		// and user id read by readSearchInputs; ua is fixed at Y.
		params.put("dd", startDate);
		params.put("tdd", endDate);
		params.put("dt", drawType);
		params.put("crc", currency);
		params.put("ua", "Y");
		params.put("pid", selectedUserId);
		
		Message msg = Message.obtain();
		Bundle msgbundle = new Bundle();
		
		try{
			
			url = ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/winning";
			connectResponse = NetworkManager.post(url, params);
			// The response is split on semicolons. A first field of 1 means success, with the
			// result in the third field; 0 means failure, with the message in the second field;
			// anything else counts as a network failure. Example: "1;x;abc" sets resultText to
			// abc.
			List<String> responseList = StringUtils.split(connectResponse,";");
			if(responseList.size() > 0){
				if(responseList.get(0).equals("1") || responseList.get(0).equals("0")){
					if("1".equals(responseList.get(0))){
						// A success response with fewer than three fields throws here, and the
						// catch below reports it as a network failure.
						resultText = responseList.get(2);
					}else{
						error = responseList.get(1);
					}
				}else{
					error = getResources().getString(R.string.error_network_fail);
				}
			}else{
				error = getResources().getString(R.string.error_network_fail);
			}
			
		}catch(Exception e){
			
			// Any exception, whether from the post or from a short response, ends as the generic
			// network error.
			Log.e("WinningActivity", e.getMessage(), e);
			error = getResources().getString(R.string.error_network_fail);
		}
		
		if(error != null){
			msg.what = 1;
			msgbundle.putString("errorMsg", error);
		}else{
			msg.what = 0;
		}
		msg.setData(msgbundle);
		// The message carries no result text; WinningHandler reads resultText from the activity
		// instead.
		handler.sendMessage(msg);
	}
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.winning);
		setTitle(R.string.view_winning);
		initSpinners();
		initListeners();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		// Item 0 is a submenu holding the menu entry with id 1; keeping the menu lets onKeyUp open
		// it.
		SubMenu subMenuExit = menu.addSubMenu(0, 0, 0,  getResources().getString(R.string.menu_title_exit));
		subMenuExit.add(0, 1, 1,  getResources().getString(R.string.menu_menu)).setIcon(R.drawable.menu);
		configureSubMenu(subMenuExit);
		this.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU && menu != null) {
			// The hardware Menu key opens submenu 0 instead of the default menu.
			menu.performIdentifierAction(0, 0);
			return true;
		} 
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			// Id 1 goes to MenuActivity and closes this screen; the home id behaves like Back, and
			// every item returns true.
			startActivity(new Intent(WinningActivity.this, MenuActivity.class));
			this.finish();
			break;
		case android.R.id.home:
			this.onBackPressed();
			break;
		default:
			break;
		}
		return true;
	}

}
