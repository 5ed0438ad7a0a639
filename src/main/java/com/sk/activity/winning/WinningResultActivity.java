/*
 * Result screen for a winning search. It shows the text passed as displayResult and lets the user
 * send it by SMS, pick a recipient from contacts, print it, share it or return to the menu. The
 * contact and send buttons hand work to ContactPickClickListener and SendClickListener, which read
 * phoneEdit and receiptText from this class. The contact picker's answer returns through
 * onActivityResult under request code 1001 and fills phoneEdit.
 */
package com.sk.activity.winning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.MenuActivity;
import com.sk.activity.OrderResultActivity;
import com.sk.utils.ContactsHelper;
import com.vboss6.R;
import org.apache.commons.lang3.StringUtils;

public class WinningResultActivity extends OrderResultActivity{

	/**
	 * Package-visible so that SendClickListener and SendRunnable can read them.
	 */
	TextView receiptText;
	EditText phoneEdit;
	private Button sendButton;
	private ImageButton contactButton;
	private String displayResult;
	
	private void initViews() {
		
		receiptText = (TextView) findViewById(R.id.tw_receipt);
		phoneEdit = (EditText) findViewById(R.id.txt_sms);
		sendButton = (Button) findViewById(R.id.btn_send);
		contactButton = (ImageButton) findViewById(R.id.imgContactButton);
		
		// WinningHandler puts a String under this key, so the cast holds; a missing extra leaves
		// the text null.
		displayResult = (String) getIntent().getSerializableExtra("displayResult");
		receiptText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
		receiptText.setText(displayResult);
		enableHomeButton();
	}
	
	private void bindListeners() {
		contactButton.setOnClickListener(new ContactPickClickListener(this));
		sendButton.setOnClickListener(new SendClickListener(this));
	}
	
	@Override 
	protected void onActivityResult(
			int requestCode, int resultCode, Intent data){
		
		// set the data with phone number
		if(resultCode==Activity.RESULT_OK){
			
			String phoneNo;
			
			// Only request code 1001, the one ContactPickRunnable uses, is handled; other codes
			// and results that are not OK leave the phone field unchanged.
			switch(requestCode) { 
			
				case 1001:
					
					// The last path segment of the picked contact's URI is passed as the contact
					// id to look up a mobile number; a blank result keeps the current field text.
					phoneNo = ContactsHelper.queryPhoneNumber(this, data.getData().getLastPathSegment()
							, Phone.TYPE_MOBILE);
					
					if(StringUtils.isNotBlank(phoneNo)){
						
						phoneEdit.setText(phoneNo);
					}	
					
					break;
					
			} 
			
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		setTitle(R.string.view_winning);
		initViews();
		bindListeners();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		SubMenu subMenuExit = menu.addSubMenu(0, 0, 0,  getResources().getString(R.string.menu_title_exit));
		subMenuExit.add(0, 1, 1,  getResources().getString(R.string.menu_print)).setIcon(R.drawable.print);
		subMenuExit.add(0, 2, 2,  getResources().getString(R.string.menu_share)).setIcon(R.drawable.share);
		subMenuExit.add(0, 3, 3,  getResources().getString(R.string.menu_menu)).setIcon(R.drawable.menu);
		configureSubMenu(subMenuExit);
		this.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
			// Print sends displayResult through requestInBackground from the parent class, while
			// share uses the TextView's current text.
			requestInBackground(this, displayResult);
			break;
		case 2:
			shareText(receiptText.getText().toString());
			break;
		case 3:
			// Id 3 goes to MenuActivity and closes this screen; the home id behaves like Back.
			startActivity(new Intent(WinningResultActivity.this, MenuActivity.class));
			WinningResultActivity.this.finish();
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
