/*
 * Shows the account statistics result screen. onCreate binds the views and listeners, then
 * loadData shows a waiting indicator and runs fetchAccountStatistics on a worker thread. That
 * fetch posts its outcome to statisticHandler, so receiptView is written from the main thread. The
 * user can pick a contact or type a phone number and send the shown text, and the menu offers
 * print, share and a return to the main menu through OrderResultActivity methods.
 */
package com.sk.activity.statistic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sk.activity.MenuActivity;
import com.sk.activity.OrderResultActivity;
import com.sk.utils.ApplicationData;
import com.sk.utils.ContactsHelper;
import com.sk.utils.ProgressUtil;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.util.HashMap;
import java.util.List;

public class AccountStatisticResultActivity extends OrderResultActivity {

	private ImageButton contactButton;
	private Button sendButton;
	/**
	 * Package-private so the handler and the send and contact helpers can read or fill these
	 * views.
	 */
	TextView receiptView;
	EditText smsText;
	/**
	 * Set on the worker thread by a successful fetch and passed to the print action; it stays null
	 * until then.
	 */
	private String contentText;
	
	/**
	 * Built with the activity, so the worker's results run on the main thread.
	 */
	private Handler statisticHandler = new AccountStatisticHandler(this);
	
	private void initViews() {
		this.receiptView = (TextView)findViewById(R.id.tw_receipt);
		this.smsText = (EditText) findViewById(R.id.txt_sms);
		this.sendButton = (Button) findViewById(R.id.btn_send);
		this.contactButton = (ImageButton) findViewById(R.id.imgContactButton);
		
		enableHomeButton();
	}// end initViews();
	
	private void bindListeners() {
		this.contactButton.setOnClickListener(new AccountStatisticContactClickListener(this));
		this.sendButton.setOnClickListener(new AccountStatisticSendClickListener(this));
	}
	
	private void loadData() {
		ProgressUtil.show(this, "", getResources().getString(R.string.label_waiting) );
		new Thread(new AccountStatisticLoadRunnable(this)).start();
	}//end loadData();
	
	/**
	 * Runs on a worker thread and passes its outcome to statisticHandler instead of touching views. The
	 * reply is split on ";". A first field of "1" means success, with the text in the third field.
	 * A first field of "0" means failure, with the message in the second field. Anything else
	 * counts as a network failure. For example, "1;x;Total 5" shows "Total 5".
	 */
	final void fetchAccountStatistics() {
		
		String errorMsg = null;

		Message msgObj = Message.obtain();
		Bundle bundle = new Bundle();
		
		try {
			
			String reply = NetworkManager.post(ApplicationData.getInstance().getProcessUrl()+ "/vboss/mobile/accountStatistics"
					, new HashMap<String, String>());
			List<String> fields = StringUtils.split(reply, ";");
			
			// The size check guards get(0); a success reply without a third field, such as "1;x",
			// makes get(2) throw, and the catch reports it as a network failure.
			if(fields.size() > 0 && (fields.get(0).equals("1")||fields.get(0).equals("0"))) {
				if("1".equals(fields.get(0))) {
					contentText = fields.get(2);
					bundle.putString("contentMsg",contentText) ;
				}else {
					errorMsg = fields.get(1);
				}
			} else {
				errorMsg = getResources().getString(R.string.error_network_fail);
			}
		} catch(Exception ex) {
			Log.e("AccountStatisticResultActivity", ex.getMessage(), ex);
			errorMsg = getResources().getString(R.string.error_network_fail);
		}
		
		// Message.obtain leaves what at 0, which the handler treats as success; only an error sets
		// it to 1.
		if(errorMsg != null) {
			msgObj.what = 1;
			bundle.putString("errorMsg", errorMsg) ;
		}
		
		msgObj.setData(bundle);
		statisticHandler.sendMessage(msgObj);
		
	}// end fetchAccountStatistics();
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled pick returns without touching the phone field.
		if (resultCode != RESULT_OK) return;
		
		switch (requestCode) {

		case 1001: 
			
			Uri uri = data.getData();
			// The picked contact's URI ends in its id, which ContactsHelper uses to look up a
			// mobile number.
			String id = uri.getLastPathSegment();
			
			String phoneNumber = ContactsHelper.queryPhoneNumber(this, id, Phone.TYPE_MOBILE);
			// A blank lookup leaves whatever number the user already typed.
			if(org.apache.commons.lang3.StringUtils.isNotBlank(phoneNumber))
				this.smsText.setText(phoneNumber);
			
			break;
		}
		
	}// end onActivityResult();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);

		setTitle(R.string.view_account_statistic);

		initViews();

		bindListeners();

		// Runs last because the fetch result is written into receiptView, which initViews must
		// have bound.
		loadData();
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
			// Prints contentText, which is null if the fetch failed or has not finished.
			requestInBackground(this, contentText);
			break;

		case 2:
			shareText(receiptView.getText().toString());
			break;

		case 3:
			Intent intent = new Intent(this, MenuActivity.class);
			this.startActivity(intent);
			finish();
		}
		return true;
	}// end onOptionSelected();

}// end class
