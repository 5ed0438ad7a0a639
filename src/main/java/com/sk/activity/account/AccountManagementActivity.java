/*
 * Edits one member's password and account status. The member comes from the intent extras. The
 * submit button leads through AccountClickListener and AccountSaveTask to submitChanges on a
 * worker thread, which posts to updateMember and hands the result to AccountHandler through the
 * handler field. Back and home both return to MemberActivity in account management mode.
 */
package com.sk.activity.account;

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
import com.sk.activity.model.MemberStatus;
import com.sk.activity.profile.MemberActivity;
import com.sk.utils.ApplicationData;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountManagementActivity extends BaseActivity {
	private EditText 				usernameInput;
	/**
	 * Package-private so AccountHandler can clear it after a successful save.
	 */
	EditText 						newPasswordInput;
	private Spinner					statusSpinner;
	private Button 					submitButton;
	
	private String memberId;
	private String newPassword;
	private String newStatus;
	
	private MemberStatus			member;
	
	private Handler handler = new AccountHandler(this);

	/**
	 * Maps a server status code to a spinner position in the order active, suspended, closed: "1"
	 * gives 0, "0" gives 1, "-1" gives 2, and anything else gives -1.
	 */
	private int parseStatus(final String status) {
		int result = -1;
		if ("0".equals(status) ) {
			result = 1;
		} else if ("1".equals(status) ) {
			result = 0;
		} else if ("-1".equals(status) ) {
			result = 2;
		}
		return result;
	}
	
	/**
	 * Inverse of parseStatus: position 1 yields "0", and a position outside 0 to 2 yields an empty
	 * string.
	 */
	private String formatStatus(final int status) {
		String result = "";
		if (status == 0) {
			result = "1";
		} else if (status == 1) {
			result = "0";
		} else if (status == 2) {
			result = "-1";
		}
		return result;
	}
	
	private void initViews() {
		// Requires the KEY_SELECTED_MEMBER extra; member is used for the username here and by
		// submitChanges later.
		member = getIntent().getExtras().getParcelable(MemberActivity.KEY_SELECTED_MEMBER);

		usernameInput = (EditText) findViewById(R.id.txt_username);
		usernameInput.setText(member.getUsername());
		
		newPasswordInput = (EditText) findViewById(R.id.txt_new_password);
		// Item order must match the positions used by parseStatus and formatStatus.
		List statusArray = new ArrayList();
		statusArray.add(getResources().getString(R.string.label_status_active));
		statusArray.add(getResources().getString(R.string.label_status_suspended));
		statusArray.add(getResources().getString(R.string.label_status_closed));
		ArrayAdapter<String> statusAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, statusArray);
		statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statusSpinner = (Spinner) findViewById(R.id.cbb_account_status);
		statusSpinner.setAdapter(statusAdapter);
		statusSpinner.setSelection(parseStatus(member.getStatus()));
		
		submitButton = (Button) findViewById(R.id.btn_submit);
		
		enableHomeButton();
	}
	
	private void setupListeners() {
    	submitButton.setOnClickListener(new AccountClickListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	
	    // Setup the window
	    setContentView(R.layout.account);
	    setTitle(R.string.view_account_management);
	
	    // Init the UI
	    initViews();
	    // Runs after initViews, which assigns submitButton.
	    setupListeners();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    SubMenu exitMenu = menu.addSubMenu(Menu.NONE, 0, Menu.NONE, getResources().getString(R.string.menu_title_exit));
	    exitMenu.add(Menu.NONE, 1, 1, getResources().getString(R.string.menu_menu)).setIcon(R.drawable.menu);
	    
	    // menu is kept so onKeyUp can open this submenu, id 0, from the hardware menu key.
	    configureSubMenu(exitMenu);
	    
	    this.menu = menu;
	    
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case 1:
	    	 Intent menuIntent = new Intent(AccountManagementActivity.this, MenuActivity.class);
	         startActivity(menuIntent);
	         finish();
	        break;
	    // Home follows the same path as the back key.
	    case android.R.id.home:
	    	this.onBackPressed();
	        break;
	    }
	    return true;
	}
	    
	@Override
    public void onBackPressed() {
		Intent intent = new Intent(AccountManagementActivity.this, MemberActivity.class);
		// Tells MemberActivity which flow to resume; finish keeps this screen off the back stack.
		intent.putExtra(MemberActivity.KEY_TARGET_PROCESS, MemberActivity.PROCESS_ACCOUNT_MANAGEMENT);
		
		startActivity(intent);
		finish();
    }
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    boolean result = false;
	    // Before onCreateOptionsMenu has stored menu, the key falls through to the default
	    // handling.
	    if (keyCode == KeyEvent.KEYCODE_MENU && this.menu != null) {
	        this.menu.performIdentifierAction(0, 0);
	        result = true;
	    } else {
	        result = super.onKeyUp(keyCode, event);
	    }
	    return result;
	}
	
	/**
	 * Runs on the worker thread from AccountSaveTask. The reply is split on semicolons. A first
	 * token of "1" is success and leaves what at 0 from Message.obtain. A first token of "0" takes
	 * the error from the second token. Any other reply, or an exception, becomes the network
	 * failure text with what 1. For example, "0;Bad input" sends what 1 with errorMsg "Bad input".
	 */
	public void submitChanges() {
		memberId = member.getMemberId();
		newPassword = newPasswordInput.getText().toString();
		newStatus = formatStatus(statusSpinner.getSelectedItemPosition());
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("pid", memberId);
		// Password and status are URL-encoded; the member id is sent as is.
		paramMap.put("npw", StringUtils.urlEncode(newPassword));
		paramMap.put("ns", StringUtils.urlEncode(newStatus));

		String errorMsg = null;
		Message m = Message.obtain();
		Bundle data = new Bundle();
		try {
			String res = NetworkManager.post(ApplicationData.getInstance().getProcessUrl()+ "/vboss/mobile/updateMember", paramMap);
			List resArray = StringUtils.split(res, ";");
			if (resArray.size() > 0 && (resArray.get(0).equals("1") || resArray.get(0).equals("0"))) {
				if (!"1".equals(resArray.get(0))) {
					errorMsg = (String) resArray.get(1);
				}
			} else { // Error
				errorMsg = getResources().getString(R.string.error_network_fail);
			}
		} catch (Exception e) {
			Log.e("AccountManagementActivity", e.getMessage(), e);
			errorMsg = getResources().getString(R.string.error_network_fail);
		}
		if (errorMsg != null) {
			m.what = 1;
			data.putString("errorMsg", errorMsg);
		}
		// The bundle is attached even on success, where it is empty.
		m.setData(data);
		handler.sendMessage(m);
	}
	
}
