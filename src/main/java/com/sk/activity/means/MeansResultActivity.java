/*
 * Result screen that shows the text passed in the displayResult extra and lets the user send it by
 * SMS, pick the number from contacts, print it or share it. The contact button goes through
 * ContactClickListener and ContactPickRunnable, which launch the picker with request code 1001;
 * onActivityResult then fills phoneEditText. The send button goes through SendClickListener and
 * SendRunnable, which read the package-private phoneEditText and receiptText fields.
 */
package com.sk.activity.means;

import android.app.Activity;
import android.content.Intent;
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

public class MeansResultActivity extends OrderResultActivity {
	TextView receiptText;
	EditText phoneEditText;

	private Button sendButton;
	private ImageButton contactButton;
	/**
	 * Kept for printing, while sharing reads the text currently shown in receiptText.
	 */
	private String displayResult;

	/**
	 * Initialize views.
	 */
	private void initViews() {
		this.receiptText = (TextView) this.findViewById(R.id.tw_receipt);
		this.phoneEditText = (EditText) this.findViewById(R.id.txt_sms);
		this.sendButton = (Button) this.findViewById(R.id.btn_send);
		this.contactButton = (ImageButton) this.findViewById(R.id.imgContactButton);
		// MeansHandler puts this extra as a String, so the cast holds; a missing extra gives null
		// and an empty receipt.
		displayResult = (String) this.getIntent().getSerializableExtra("displayResult");

		this.receiptText.setText(displayResult);

		this.enableHomeButton();
	}

	/**
	 * Bind listeners.
	 */
	private void bindListeners() {
		this.contactButton.setOnClickListener(new ContactClickListener(this));
		this.sendButton.setOnClickListener(new SendClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick returns a code other than RESULT_OK and leaves the phone field
		// untouched.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1001:
				// The last path segment of the picked contact URI is passed to ContactsHelper to
				// look up that contact's mobile number; a blank result keeps whatever the user
				// already typed.
				String lastPathSegment = data.getData().getLastPathSegment();
				String phoneNumber = ContactsHelper.queryPhoneNumber(this, lastPathSegment,
						Phone.TYPE_MOBILE);

				if (StringUtils.isNotBlank(phoneNumber)) {
					phoneEditText.setText(phoneNumber);
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		setTitle(R.string.view_means);

		this.initViews();
		this.bindListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing first means the submenu built here is not stacked on items already present in
		// the menu.
		menu.clear();
		SubMenu exitMenu = menu.addSubMenu(0, 0, 0,
				this.getResources().getString(R.string.menu_title_exit));

		exitMenu.add(0, 1, 1,
				this.getResources().getString(R.string.menu_print)).setIcon(R.drawable.print);

		exitMenu.add(0, 2, 2,
				this.getResources().getString(R.string.menu_share)).setIcon(R.drawable.share);

		exitMenu.add(0, 3, 3,
				this.getResources().getString(R.string.menu_menu)).setIcon(R.drawable.menu);

		this.configureSubMenu(exitMenu);
		this.menu = menu;

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The menu key opens submenu id 0 instead of the default handling, but only once
		// onCreateOptionsMenu has stored the menu.
		if (keyCode == KeyEvent.KEYCODE_MENU && this.menu != null) {
			menu.performIdentifierAction(0, 0);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Printing sends the original displayResult through the inherited requestInBackground.
		case 1:
			// Do print work
			this.requestInBackground(this, displayResult);
			break;
		case 2:
			this.shareText(receiptText.getText().toString());
			break;
		case 3: {
			Intent menuIntent = new Intent(this, MenuActivity.class);
			this.startActivity(menuIntent);
			this.finish();
			break;
		}
		case android.R.id.home:
			// Home acts like Back here, whereas MeansActivity navigates up to MenuActivity.
			this.onBackPressed();
			break;
		default:
			break;
		}
		return true;
	}
}
