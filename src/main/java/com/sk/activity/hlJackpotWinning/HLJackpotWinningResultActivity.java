/*
 * Shows the result text passed in the displayResult extra and offers print, share and main-menu
 * actions, plus sending the text to a phone number typed in or picked from contacts. The contact
 * button starts a picker through PickContactTask, whose reply arrives in onActivityResult and
 * fills the phone field. The send button hands the phone field and the receipt text to SendTask.
 */
package com.sk.activity.hlJackpotWinning;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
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

public class HLJackpotWinningResultActivity extends OrderResultActivity {

	TextView receiptView;
	EditText phoneInput;
	private Button sendButton;
	private ImageButton contactButton;
	/**
	 * Kept so the print action uses the text as received, while sharing reads the receipt view.
	 */
	private String resultText;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		setTitle(R.string.view_hlJackpotWinning);
		initViews();
		bindListeners();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.clear();

		SubMenu subMenu = menu.addSubMenu(0, 0, 0, getResources().getString(R.string.menu_title_exit));

		MenuItem itemPrint = subMenu.add(0, 1, 1, getResources().getString(R.string.menu_print));
		itemPrint.setIcon(R.drawable.print);

		MenuItem itemShare = subMenu.add(0, 2, 2, getResources().getString(R.string.menu_share));
		itemShare.setIcon(R.drawable.share);

		MenuItem itemMenu = subMenu.add(0, 3, 3, getResources().getString(R.string.menu_menu));
		itemMenu.setIcon(R.drawable.menu);
		configureSubMenu(subMenu);
		this.menu = menu;

		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// The menu key opens the submenu with id 0 once onCreateOptionsMenu has stored the menu.
		if (keyCode == KeyEvent.KEYCODE_MENU && menu != null) {
			menu.performIdentifierAction(0, 0);
			return true;
		}

		return super.onKeyUp(keyCode, event);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Intent mainMenuIntent = null;

		// Item ids match those set in onCreateOptionsMenu: 1 prints, 2 shares the receipt, 3
		// returns to the main menu and closes this screen.
		switch (item.getItemId()) {
		case 1:
			requestInBackground(this, resultText);
			break;

		case 2:

			shareText(receiptView.getText().toString());
			break;
		case 3:
			mainMenuIntent = new Intent(this, MenuActivity.class);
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

		receiptView = (TextView) findViewById(R.id.tw_receipt);
		phoneInput = (EditText) findViewById(R.id.txt_sms);
		sendButton = (Button) findViewById(R.id.btn_send);
		contactButton = (ImageButton) findViewById(R.id.imgContactButton);

		// The extra is put by ReportHandler from the query screen's result text.
		resultText = (String) getIntent().getSerializableExtra("displayResult");
		receiptView.setText(resultText);

		enableHomeButton();
	}

	private void bindListeners() {

		contactButton.setOnClickListener(new PickContactClickListener(this));

		sendButton.setOnClickListener(new SendClickListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled picks are ignored and leave the phone field unchanged.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			// contact picked through PickContactTask
			case 1001:
				Uri contactUri = data.getData();
				// The picked contact's id is the last segment of the returned URI, used to look up
				// a mobile number.
				String contactID = contactUri.getLastPathSegment();
				String phoneNumber = ContactsHelper.queryPhoneNumber(this, contactID, Phone.TYPE_MOBILE);

				// A blank lookup result keeps whatever the user already typed.
				if (StringUtils.isNotBlank(phoneNumber)) {
					phoneInput.setText(phoneNumber);

				}
				break;

			default:
				break;

			}
		}

	}

}
