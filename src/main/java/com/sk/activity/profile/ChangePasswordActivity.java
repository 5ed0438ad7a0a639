/*
 * Lets the logged-in user change their password. The user spinner is filled with a single entry,
 * the current user from ApplicationData. submitPasswordChange is triggered by
 * PasswordChangeClickListener and posts pid and npw to the changePassword endpoint. It reports to
 * PasswordChangeHandler with what 0 on success or what 1 plus an "errorMsg" string. On success the
 * new password is also stored in ApplicationData.
 */
package com.sk.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.sk.utils.ApplicationData;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles the "Change password" command.
 */
public class ChangePasswordActivity extends BaseActivity {
	private static final String TAG = "ChangePasswordActivity";
	Spinner userSpinner;
	EditText currentPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	/**
	 * submitPasswordChange sends newPassword as npw. This class itself never assigns
	 * currentPassword, newPassword or confirmValue.
	 */
	String currentPassword;
	String newPassword;
	String confirmValue;
	private Button submitButton;
	private SelectItem selectedUser;
	String userId;
	private Handler handler = new PasswordChangeHandler(this); 

	private void initViews() {
		List users = new ArrayList();
	    users.add(new SelectItem(ApplicationData.getInstance().getUserId(), 
	    		ApplicationData.getInstance().getUserName()));
	    
	    ArrayAdapter adapter = new ArrayAdapter(
				this, android.R.layout.simple_spinner_item, users);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		userSpinner = (Spinner) findViewById(R.id.cbb_user);
		userSpinner.setAdapter(adapter);
		
		// Restores an earlier choice by id. With only one list entry, this can match the current
		// user at most.
		if (selectedUser == null && org.apache.commons.lang3.StringUtils.isNotBlank(userId) && !users.isEmpty()) {
			for (Iterator i = users.iterator(); i.hasNext();) {
				SelectItem user = (SelectItem) i.next();
				if (userId.equals(user.getId())) {
					selectedUser = user;
					break;
				}
			}
		}
		if (selectedUser != null) {
			// Falls back to the first entry when the user is not listed.
			int selection = 0;
			for (int i = 0, size = adapter.getCount(); i < size; i ++) {
				SelectItem item = ((SelectItem) adapter.getItem(i));
				if (item.getId().equals(selectedUser.getId())) {
					selection = i;
					break;
				}
			}
			userSpinner.setSelection(selection);
		} 
	    currentPasswordInput = (EditText) findViewById(R.id.txt_current_password);
	    newPasswordInput = (EditText) findViewById(R.id.txt_new_password);
	    confirmPasswordInput = (EditText) findViewById(R.id.txt_confirm_password);
	    submitButton = (Button) findViewById(R.id.btn_submit);
	    
		
	    enableHomeButton();
	}
	
	private void bindListeners() {
		submitButton.setOnClickListener(new PasswordChangeClickListener(this));
	}
	
	public void submitPasswordChange() {
		Map formFields = new HashMap();

		// The spinner is read at submit time. Both a null selection and the user's own id lead to
		// sending the logged-in user id.
		selectedUser = (SelectItem) userSpinner.getSelectedItem(); 
		if (selectedUser != null && !selectedUser.getId().equals(ApplicationData.getInstance().getUserId())) {
			userId = selectedUser.getId();
		} else {
			userId = ApplicationData.getInstance().getUserId();
		}
			
		// The request carries only pid and npw.
		formFields.put("pid", userId);
		formFields.put("npw", newPassword);
		
		String networkError = null;
		Message msg = Message.obtain();
    	Bundle bundle = new Bundle();
		try {
			String result = NetworkManager.post(ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/changePassword", formFields);
	    	List responseChunk = StringUtils.split(result, ";");
	    	// Same reply protocol as the other screens: "1" means success, and "0" means failure
	    	// with the message in the second ";" chunk. Anything else becomes the generic network
	    	// error.
	    	if (responseChunk.size() > 0 && (responseChunk.get(0).equals("1") || responseChunk.get(0).equals("0"))) {
	    		if ("1".equals(responseChunk.get(0))) {
	    			// The cached password is updated only after the server answers "1".
	    			ApplicationData.getInstance().setUserPassword(newPassword);
	    		} else {
	    			networkError = (String) responseChunk.get(1);
	    		}
	    	} else {
	    		networkError = getResources().getString(R.string.error_network_fail);
	    	}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			networkError = getResources().getString(R.string.error_network_fail);
		}
		
		// msg.what stays 0 from Message.obtain() when there is no error.
		if (networkError != null) {
			msg.what = 1;
	    	bundle.putString("errorMsg", networkError);
		}
	    msg.setData(bundle);
	    handler.sendMessage(msg);
	}

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        
        setTitle(R.string.view_change_password);
        
        initViews();
        bindListeners();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	SubMenu submenu = menu.addSubMenu(Menu.NONE, 0, Menu.NONE, getResources().getString(R.string.menu_title_exit));
    	MenuItem homeMenu = submenu.add(Menu.NONE, 1, 1, getResources().getString(R.string.menu_menu));
    	homeMenu.setIcon(R.drawable.menu);
    	
    	configureSubMenu(submenu);
    	
    	this.menu = menu;
    	return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    	if (keyCode == android.view.KeyEvent.KEYCODE_MENU && menu != null) {
    		menu.performIdentifierAction(Menu.NONE, 0);
    		
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 1:
        	// Go to main screen.
    		startActivity(new Intent(this, MenuActivity.class));
    		finish();
			break;
		case android.R.id.home:
			// This class does not override onBackPressed, so the up icon gets the inherited back
			// behaviour.
			onBackPressed();
			break;
		default:
			break;
		}
        return true;
    }
}
