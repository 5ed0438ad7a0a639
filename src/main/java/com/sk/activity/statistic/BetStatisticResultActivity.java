/*
 * Shows a bet statistics result passed in the displayResult extra by BetStatisticHandler. The user
 * can pick a contact or type a phone number and send the shown text, and the menu offers print,
 * share and a return to the main menu through OrderResultActivity methods.
 */
package com.sk.activity.statistic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sk.activity.MenuActivity;
import com.sk.activity.OrderResultActivity;
import com.sk.utils.ContactsHelper;
import com.vboss6.R;
import org.apache.commons.lang3.StringUtils;

public class BetStatisticResultActivity extends OrderResultActivity {

	private ImageButton contactButton;
	private Button sendButton;
	/**
	 * Package-private so the send and contact helpers can read these views.
	 */
	TextView receiptView;
	EditText smsText;
	private String resultText;
	
	private void initViews() {
		this.receiptView = (TextView)findViewById(R.id.tw_receipt);
		this.smsText = (EditText) findViewById(R.id.txt_sms);
		this.sendButton = (Button) findViewById(R.id.btn_send);
		this.contactButton = (ImageButton) findViewById(R.id.imgContactButton);
		
		// The extra is put as a String by BetStatisticHandler, so the cast holds.
		resultText = (String) getIntent().getSerializableExtra("displayResult");
		
		receiptView.setText(resultText);
		
		enableHomeButton();
	}// end initViews();
	
	private void bindListeners() {
		this.contactButton.setOnClickListener(new BetResultContactClickListener(this));
		this.sendButton.setOnClickListener(new BetResultSendClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled pick returns without touching the phone field.
		if (resultCode != RESULT_OK) return;
		
		switch (requestCode) {

		case 1001: 
			
			Uri uri = data.getData();
			// The picked contact URI ends in the contact id used for the mobile number lookup.
			String id = uri.getLastPathSegment();
			
			String phoneNumber = ContactsHelper.queryPhoneNumber(this, id, Phone.TYPE_MOBILE);
			// A blank lookup keeps any number already typed.
			if(StringUtils.isNotBlank(phoneNumber))
				this.smsText.setText(phoneNumber);
			
			break;
		}
		
	}// end onActivityResult();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);

		setTitle(R.string.view_bet_statistic);

		initViews();

		// Listeners are bound after initViews has looked up the buttons.
		bindListeners();

	}// end onCreate();
	
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {

		// Clearing first stops repeated calls from adding the submenu twice.
		menu.clear();
		com.actionbarsherlock.view.SubMenu fileMenu = menu
				.addSubMenu(0, 0, 0, getResources().getString(R.string.menu_title_exit));
		
		fileMenu.add(0, 1, 1, getResources().getString(R.string.menu_print)).setIcon(R.drawable.print);
		fileMenu.add(0, 2, 2, getResources().getString(R.string.menu_share)).setIcon(R.drawable.share);
		fileMenu.add(0, 3, 3, getResources().getString(R.string.menu_menu)).setIcon(R.drawable.menu);
		
		configureSubMenu(fileMenu);
		// Kept so onKeyUp can open the submenu from the hardware menu key.
		this.menu = menu;

		return super.onCreateOptionsMenu(menu);
	}// end onCreateOptionsMenu();
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
			// Prints the text received in the intent, while share sends what the view shows.
			requestInBackground(this, resultText);
			break;

		case 2:
			shareText(receiptView.getText().toString());
			break;

		case 3:
			Intent intent = new Intent(this, MenuActivity.class);
			this.startActivity(intent);
			finish();
			break;
		}
		return true;
	}// end onOptionSelected();

}// end class
