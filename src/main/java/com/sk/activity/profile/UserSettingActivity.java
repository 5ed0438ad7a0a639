/*
 * Edits one local preference: whether voiding a single bet number is enabled, stored as "1" or
 * "0". initViews checks the box unless the cached value is "0". submitSettings is invoked through
 * UserSettingClickListener. It writes the new value to SharedPreferences and ApplicationData and
 * then sends a what-0 message to UserSettingHandler. No network request is made.
 */
package com.sk.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.CheckBox;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.BaseActivity;
import com.sk.activity.MenuActivity;
import com.sk.utils.ApplicationData;
import com.vboss6.R;

/**
 * Handles the member settings.
 */
public class UserSettingActivity extends BaseActivity {
	private CheckBox voidSingleBetCheckBox;
	private Button submitButton;
	private Handler handler = new UserSettingHandler(this);
	
	private void initViews() {
		voidSingleBetCheckBox = (CheckBox) findViewById(R.id.chkBox_enableVoidSingleBetNumber);
		// Any cached value other than "0", including null, shows the box as checked.
		voidSingleBetCheckBox.setChecked(!"0".equals(ApplicationData.getInstance().getEnabledVoidSingleBetNumber()));
		
		submitButton = (Button) findViewById(R.id.btn_submit);
		
		enableHomeButton();
	}
	
	private void bindListeners() {
		submitButton.setOnClickListener(new UserSettingClickListener(this));
	}
	
	public void saveVoidSetting(String enabledVoidSingleBetNumber) {
		// Stores the value in the private preferences file "vboss_1.0.0" under
		// "enabledVoidSingleBetNumber", then copies it into ApplicationData for in-memory use.
		SharedPreferences settings = getSharedPreferences("vboss_1.0.0", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("enabledVoidSingleBetNumber", enabledVoidSingleBetNumber);
		// commit() writes synchronously on the calling thread before the cache is updated.
		editor.commit();
		
		ApplicationData.getInstance().setEnabledVoidSingleBetNumber(enabledVoidSingleBetNumber);
	}
	
	public void submitSettings() {
		voidSingleBetCheckBox = (CheckBox) findViewById(R.id.chkBox_enableVoidSingleBetNumber);
		saveVoidSetting(voidSingleBetCheckBox.isChecked() ? "1" : "0");
		
		Message msg = Message.obtain();
    	Bundle bundle = new Bundle();
		// what is always 0 here, so the handler always takes its success path.
		msg.what = 0;
    	
	    msg.setData(bundle);
	    handler.sendMessage(msg);
	}

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_settings);
        
        setTitle(R.string.view_setting_menu);
        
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
			onBackPressed();
			break;
		default:
			break;
		}
        return true;
    }
}
