/*
 * Shows one member's bet settings (box format, bet method, bet format) in three spinners and saves
 * the chosen ids to the server. initViews preselects each spinner from the ProfileSetting passed
 * in the launching intent. submitProfile is triggered by BetCustomizeSubmitListener. It copies the
 * chosen ids into the package fields pid, boxFormat, betMethod and betFormat, posts them to
 * updateProfile, and then messages BetCustomizeHandler, which reads those same fields to update
 * the cache. Message what 0 means success; what 1 carries an error text under "errorMsg".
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
import com.sk.activity.model.ProfileSetting;
import com.sk.model.SelectItem;
import com.sk.utils.ApplicationData;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles the "Bet customize" command.
 */
public class BetCustomizeActivity extends BaseActivity {
	/**
	 * Each option list holds SelectItem entries, and its index field records the position matched
	 * against the loaded setting. The index stays 0 when nothing matches.
	 */
	private List betMethods;
	private Spinner betMethodSpinner;
	private int betMethodIndex = 0;
	private List betFormats;
	private Spinner betFormatSpinner;
	private int betFormatIndex = 0;
	private List boxFormats;
	private Spinner boxFormatSpinner;
	private int boxFormatIndex = 0;
		
	EditText passwordInput;
	private Button submitButton;
	private EditText usernameInput;
	
	private Handler handler = new BetCustomizeHandler(this);
	
	private ProfileSetting setting;
	
	/**
	 * submitProfile fills these before sending its message, and BetCustomizeHandler reads them
	 * when that message arrives, so they must be set first.
	 */
	String pid;
	String boxFormat;
	String betMethod;
	String betFormat;

	private void initViews() {
		// Requires the intent to carry a ProfileSetting under KEY_SELECTED_MEMBER. Without any
		// extras, getExtras() returns null and this line throws.
		setting = getIntent().getExtras().getParcelable(MemberActivity.KEY_SELECTED_MEMBER);
		usernameInput = (EditText) findViewById(R.id.txt_username);
		usernameInput.setText(setting.getName());
		passwordInput = (EditText) findViewById(R.id.txt_password);
		
		boxFormats = new ArrayList();
		// The SelectItem id is the value submitProfile sends to the server.
		boxFormats.add(new SelectItem("*", "* - BOX, ** - IBOX"));
		boxFormats.add(new SelectItem("**", "** - BOX, * - IBOX"));
		
		ArrayAdapter adapter = new ArrayAdapter(
				this, android.R.layout.simple_spinner_item, boxFormats);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		boxFormatSpinner = (Spinner) findViewById(R.id.cbb_box_format);
		boxFormatSpinner.setAdapter(adapter);
		
		// Linear search for the saved box format. A saved "**" selects index 1, while an unknown
		// or null value leaves index 0, so the first option is shown.
		boxFormatIndex = 0;
		for (int i = 0; i < boxFormats.size(); i ++) {
			SelectItem item = (SelectItem) boxFormats.get(i);
			if (item.getId().equals(setting.getBoxFormat())) {
				boxFormatIndex = i;
				break;
			}
		}
		boxFormatSpinner.setSelection(boxFormatIndex);
		
		// Bet method list.
		betMethods = new ArrayList();
		betMethods.add(new SelectItem("/", "/ - " + "(" + getResources().getString(R.string.label_betMethod_divide) + ")"));
		betMethods.add(new SelectItem("*", "* - " + "(" + getResources().getString(R.string.label_betMethod_multiple) + ")"));
				
		// The local adapter variable is reused, but each spinner gets its own adapter instance.
		adapter = new ArrayAdapter(
				this, android.R.layout.simple_spinner_item, betMethods);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		betMethodSpinner = (Spinner) findViewById(R.id.cbb_bet_method);
		betMethodSpinner.setAdapter(adapter);
		betMethodIndex = 0;
		for (int i = 0; i < betMethods.size(); i ++) {
			SelectItem item = (SelectItem) betMethods.get(i);
			if (item.getId().equals(setting.getBetMethod())) {
				betMethodIndex = i;
				break;
			}
		}
		betMethodSpinner.setSelection(betMethodIndex);
		
		// Twelve fixed orderings whose id and label are identical, so a saved format must match
		// one of these strings exactly to be preselected.
		betFormats = new ArrayList();
		betFormats.add(new SelectItem("B-S-4A-C-A", "B-S-4A-C-A"));
		betFormats.add(new SelectItem("B-S-4A-A-C", "B-S-4A-A-C"));
		betFormats.add(new SelectItem("B-S-A-C-4A", "B-S-A-C-4A"));
		betFormats.add(new SelectItem("B-S-C-A-4A", "B-S-C-A-4A"));
		betFormats.add(new SelectItem("S-B-4A-A-C", "S-B-4A-A-C"));
		betFormats.add(new SelectItem("S-B-4A-C-A", "S-B-4A-C-A"));
		betFormats.add(new SelectItem("S-B-A-C-4A", "S-B-A-C-4A"));
		betFormats.add(new SelectItem("S-B-C-A-4A", "S-B-C-A-4A"));
		betFormats.add(new SelectItem("4A-B-S-A-C", "4A-B-S-A-C"));
		betFormats.add(new SelectItem("4A-B-S-C-A", "4A-B-S-C-A"));
		betFormats.add(new SelectItem("4A-S-B-A-C", "4A-S-B-A-C"));
		betFormats.add(new SelectItem("4A-S-B-C-A", "4A-S-B-C-A"));
		
		adapter = new ArrayAdapter(
				this, android.R.layout.simple_spinner_item, betFormats);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		betFormatSpinner = (Spinner) findViewById(R.id.cbb_bet_format);
		betFormatSpinner.setAdapter(adapter);
		
		betFormatIndex = 0;
		for (int i = 0; i < betFormats.size(); i ++) {
			SelectItem item = (SelectItem) betFormats.get(i);
			if (item.getId().equals(setting.getBetFormat())) {
				betFormatIndex = i;
				break;
			}
		}
		betFormatSpinner.setSelection(betFormatIndex);
		
		submitButton = (Button) findViewById(R.id.btn_submit);
		
		enableHomeButton();
	}
	
	private void bindListeners() {
		submitButton.setOnClickListener(new BetCustomizeSubmitListener(this));
	}

	/**
	 * Posts synchronously on whatever thread calls it and reports back only through a handler
	 * message.
	 */
	public void submitProfile() {
		pid = setting.getMemberId();
		
		// Each value defaults to the empty string so that a spinner with no selection still sends
		// a field.
		boxFormat = "";
		if (boxFormatSpinner.getSelectedItem() != null) {
			boxFormat = ((SelectItem) boxFormatSpinner.getSelectedItem()).getId();
		}
		betMethod = "";
		if (betMethodSpinner.getSelectedItem() != null) {
			betMethod = ((SelectItem) betMethodSpinner.getSelectedItem()).getId();
		}
		betFormat = "";
		if (betFormatSpinner.getSelectedItem() != null) {
			betFormat = ((SelectItem) betFormatSpinner.getSelectedItem()).getId();
		}
		
		String networkError = null;
		Map<String, String> formFields = new HashMap<String, String>();
		formFields.put("pid", pid);
		// Only the three spinner ids are URL-encoded here; pid and ln are put into the map as they
		// are.
		formFields.put("boxFormat", StringUtils.urlEncode(boxFormat));
		formFields.put("betMethod", StringUtils.urlEncode(betMethod));
		formFields.put("betFormat", StringUtils.urlEncode(betFormat));
		// The line count cannot be edited on this screen, so the loaded value is sent back
		// unchanged.
		formFields.put("ln", setting.getNumOfLine());
		
		Message msg = Message.obtain();
    	Bundle bundle = new Bundle();
		try {
			String result = NetworkManager.post(ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/updateProfile", formFields);
	    	// The reply is split on ";". A first chunk of "1" means success, and "0" means failure
	    	// with the message in the second chunk. For example, "0;Invalid" yields the error
	    	// "Invalid". Any other first chunk becomes the generic network error.
	    	List responseChunk = StringUtils.split(result, ";");
	    	if (responseChunk.size() > 0 && (responseChunk.get(0).equals("1") || responseChunk.get(0).equals("0"))) {
	    		if (!"1".equals(responseChunk.get(0))) {
	    			networkError = (String) responseChunk.get(1);
	    		}
	    	} else {
	    		networkError = getResources().getString(R.string.error_network_fail);
	    	}
		} catch (Exception e) {
			Log.e("BetCustomizeActivity", e.getMessage(), e);
			networkError = getResources().getString(R.string.error_network_fail);
		}
		
		// When there is no error, msg.what keeps the 0 that Message.obtain() starts with, and the
		// handler treats 0 as success.
		if (networkError != null) {
			msg.what = 1;
	    	bundle.putString("errorMsg", networkError);
		}
	    msg.setData(bundle);
	    handler.sendMessage(msg);
	}

	@Override
	public void onBackPressed() {
		// Starts a fresh member list in bet-customize mode instead of returning through the back
		// stack, then finishes this screen.
		Intent intent = new Intent(this, MemberActivity.class);
		intent.putExtra(MemberActivity.KEY_TARGET_PROCESS, MemberActivity.PROCESS_BET_CUSTOMIZE);
		startActivity(intent);
		finish();
	}

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bet_customize);
        
        setTitle(R.string.view_bet_customize);
        
        initViews();
        bindListeners();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Submenu 0 holds the main-menu entry (id 1) plus whatever configureSubMenu adds. The menu
    	// is stored so that onKeyUp can open it.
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
    		// Menu.NONE is 0, which is the submenu's id, so the hardware Menu key opens that
    		// submenu. Returning true consumes the key event.
    		menu.performIdentifierAction(Menu.NONE, 0);
    		
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 goes to the main screen, and the up icon reuses onBackPressed, so it also returns
        // to MemberActivity. Every item is reported as handled.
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
