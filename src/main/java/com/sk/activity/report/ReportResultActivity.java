/*
 * Shows report text received as the "displayResult" extra and lets the user act on it. A result
 * with request code 1001 is read as a picked contact and can fill the SMS number field. In the
 * menu, item 1 passes the stored text to the inherited requestInBackground, item 2 passes the
 * view's current text to shareText, and item 3 returns to MenuActivity.
 */
package com.sk.activity.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.MenuActivity;
import com.sk.activity.OrderResultActivity;
import com.sk.utils.ContactsHelper;
import com.vboss6.R;

public class ReportResultActivity extends OrderResultActivity {

	private Button btnSend;
	private ImageButton contactButton;
	TextView receiptView;
	EditText smsInput;
	private String result;

	private void setupViews() {
		receiptView = (TextView) findViewById(R.id.tw_receipt);
		smsInput = (EditText) findViewById(R.id.txt_sms);
		btnSend = (Button) findViewById(R.id.btn_send);
		contactButton = (ImageButton) findViewById(R.id.imgContactButton);

		Intent intent = getIntent();
		// Kept in result as well as displayed, because menu item 1 sends this string while share
		// reads the text view.
		result = (String) intent.getSerializableExtra("displayResult");
		receiptView.setText(result);

		enableHomeButton();
	}

	private void setupListeners() {
		contactButton.setOnClickListener(new ContactPickClickListener(this));
		btnSend.setOnClickListener(new SendSmsClickListener(this));
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Cancelled picks are ignored. Only request code 1001 is handled, and the contact id is
		// taken from the last path segment of the returned URI.
		if (resultCode == Activity.RESULT_OK) {
			switch (reqCode) {
				case 1001:
					String contactId = data.getData().getLastPathSegment();
					// Only a number of the mobile phone type is requested from ContactsHelper.
					String phoneNumber = ContactsHelper.queryPhoneNumber(this, contactId, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
					// The SMS field is overwritten only when the number is not blank.
					if (StringUtils.isNotBlank(phoneNumber)) {
						smsInput.setText(phoneNumber);
					}
					break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.result);
		setTitle(R.string.view_report);

		setupViews();
		setupListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Rebuilt on each call. Submenu 0 holds print (1), share (2) and menu (3), and these ids
		// are matched in onOptionsItemSelected.
		menu.clear();

		SubMenu subMenu1 = menu.addSubMenu(0, 0, 0, getResources().getString(R.string.menu_title_exit));
		subMenu1.add(0, 1, 1, getResources().getString(R.string.menu_print)).setIcon(R.drawable.print);
		subMenu1.add(0, 2, 2, getResources().getString(R.string.menu_share)).setIcon(R.drawable.share);
		subMenu1.add(0, 3, 3, getResources().getString(R.string.menu_menu)).setIcon(R.drawable.menu);
		configureSubMenu(subMenu1);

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
				requestInBackground(this, result);
				break;
			case 2:
				shareText(receiptView.getText().toString());
				break;
			case 3:
				Intent intent = new Intent(this, MenuActivity.class);
				startActivity(intent);
				finish();
				break;
		}
		// Every item is reported as handled, including ids that match no case.
		return true;
	}

}
