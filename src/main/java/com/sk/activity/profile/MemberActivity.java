/*
 * Lists members for one of two flows, chosen by the KEY_TARGET_PROCESS extra: bet customization or
 * account management. onCreate calls loadMembers, which shows a progress dialog and runs
 * MemberLoadRunnable on a new thread. fetchBetMembers and fetchMemberStatuses each post to the
 * member endpoint and parse the reply into profileSettings or memberStatuses. They then message
 * their handler with what 0 on success or 1 with "errorMsg". showProfileAdapter and
 * showStatusAdapter bind the parsed list to listView, and responseData keeps the last raw payload
 * from either fetch.
 */
package com.sk.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.BaseActivity;
import com.sk.activity.MenuActivity;
import com.sk.activity.model.MemberStatus;
import com.sk.activity.model.ProfileSetting;
import com.sk.utils.ApplicationData;
import com.sk.utils.ProgressUtil;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles the "Member" command.
 */
public class MemberActivity extends BaseActivity {
	private static final String TAG = "MemberActivity";
	List profileSettings;
	List memberStatuses;
	protected String responseData;
	
	public ListView listView;
	/**
	 * These are the values for KEY_TARGET_PROCESS. targetProcess stays -1 when the extra is
	 * absent, and then nothing is loaded.
	 */
	public static final int PROCESS_BET_CUSTOMIZE = 0;
	public static final int PROCESS_ACCOUNT_MANAGEMENT = 1;
	public static final String KEY_TARGET_PROCESS = "MemberActivity.targetProcess";
	public static final String KEY_SELECTED_MEMBER = "MemberActivity.selectedMember";
	protected int targetProcess = -1;
	
	/**
	 * fetchBetMembers reports to profileLoadHandler, and fetchMemberStatuses reports to
	 * statusLoadHandler.
	 */
	Handler profileLoadHandler = new MemberLoadHandler(this);
	private Handler refreshHandler = new MemberRefreshHandler(this);
	private Handler statusLoadHandler = new MemberListHandler(this);
	Handler statusRefreshHandler = new MemberListRefreshHandler(this);
		
    /**
     * Records are separated by "@@" and fields by ",". The logged-in user's record takes its
     * values from ApplicationData instead of its fields. Any other record is kept only with
     * exactly 7 fields: id, name, an unused index 2, bet method, bet format, line count, box
     * format. For example, "m1,M1,x,*,B-S-4A-C-A,3,**" yields bet method "*" and box format "**";
     * other lengths are dropped.
     */
    private void parseProfileSettings(String memberSetting) {
    	List memberSettingItems = StringUtils.split(memberSetting, "@@");
    	profileSettings = new ArrayList();
    	for (Iterator i = memberSettingItems.iterator(); i.hasNext();) {
    		List chunk = StringUtils.split((String) i.next(), ",");
    		
    		if (ApplicationData.getInstance().getUserId().equals(chunk.get(0))) {
    			ProfileSetting setting = new ProfileSetting();
    			setting.setMemberId((String) chunk.get(0));
    			// The row name is the user name followed by the current user name in parentheses.
    			setting.setName(ApplicationData.getInstance().getUserName() + " (" + 
    											ApplicationData.getInstance().getCurrentUserName() + ")");
    			setting.setBoxFormat(ApplicationData.getInstance().getBoxFormat());
    			setting.setBetMethod(ApplicationData.getInstance().getBetMethod());
    			setting.setBetFormat(ApplicationData.getInstance().getBetFormat());
    			setting.setNumOfLine(ApplicationData.getInstance().getNumOfLine());
    			
    			profileSettings.add(setting);
    		} else if (chunk.size() == 7) {
    			ProfileSetting setting = new ProfileSetting();
    			setting.setMemberId((String) chunk.get(0));
    			setting.setName((String) chunk.get(1));
    			setting.setBetMethod((String) chunk.get(3));
    			setting.setBetFormat((String) chunk.get(4));
    			setting.setNumOfLine((String) chunk.get(5));
    			setting.setBoxFormat((String) chunk.get(6));
    			
    			profileSettings.add(setting);
    		}
    	}
    }
    
    /**
     * Entries are separated by ",", and each must split on "*" into exactly two parts or it is
     * skipped. The first part is split at its first "-", so "A1-Main*1" becomes ("A1", "Main",
     * "1"). Without a "-", the whole first part comes first and the second value is empty.
     */
    private void parseMemberStatuses(String memberStatus) {
    	List memberStatusItems = StringUtils.split(memberStatus, ",");
    	memberStatuses = new ArrayList();
    	for (Iterator i = memberStatusItems.iterator(); i.hasNext();) {
    		List chunk = StringUtils.split((String) i.next(), "*");
    		
    		if (chunk.size() == 2) {
    			MemberStatus status = new MemberStatus(org.apache.commons.lang3.StringUtils.substringBefore((String) chunk.get(0), "-"), 
    					org.apache.commons.lang3.StringUtils.substringAfter((String) chunk.get(0), "-"), (String) chunk.get(1));
    			
    			memberStatuses.add(status);
    		}
    	}
    	
    	
    }
    
    /**
     * The dialog is shown on the calling thread before the network work starts on a new thread;
     * results come back through the handlers.
     */
    private void loadMembers() {
    	ProgressUtil.show(this, "", getResources().getString(R.string.label_waiting));
		new Thread(new MemberLoadRunnable(this)).start();
    }
    
    // Fetches the bet settings of the members.
    void fetchBetMembers() {
    	Map formFields = new HashMap();
    	// This flag is the only difference from fetchMemberStatuses, which posts to the same URL
    	// with no fields.
    	formFields.put("bet", "1");
    	
    	Message msg = Message.obtain();
    	Bundle bundle = new Bundle();
    	String networkError = null;
    	try {
    		String result = NetworkManager.post(ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/member", formFields);
    		Log.d(TAG, "result : " + result);
    		List responseChunk = StringUtils.split(result, ";");
    		if (responseChunk.size() > 0 && (responseChunk.get(0).equals("1") || responseChunk.get(0).equals("0"))) {
	    		if ("1".equals(responseChunk.get(0))) {
	    			// A bare "1" reply makes get(1) throw, and the catch below reports that as the
	    			// generic network failure.
	    			this.responseData = (String) responseChunk.get(1);
	    			parseProfileSettings(this.responseData);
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
    	
    	if (networkError != null) {
    		msg.what = 1;
	    	bundle.putString("errorMsg", networkError);
    	}
	    msg.setData(bundle);
	    profileLoadHandler.sendMessage(msg);
    }
    
    // Fetches the status of the members.
    void fetchMemberStatuses() {
    	Map formFields = new HashMap();
    	
    	Message msg = Message.obtain();
    	Bundle bundle = new Bundle();
    	String networkError = null;
    	try {
    		String result = NetworkManager.post(ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/member", formFields);
    		Log.d(TAG, "result : " + result);
    		List responseChunk = StringUtils.split(result, ";");
    		if (responseChunk.size() > 0 && (responseChunk.get(0).equals("1") || responseChunk.get(0).equals("0"))) {
	    		if ("1".equals(responseChunk.get(0))) {
	    			// A success reply with no payload is accepted and parses to an empty status
	    			// list.
	    			if (responseChunk.size() > 1) {
	    				this.responseData = (String) responseChunk.get(1);
	    			} else {
	    				this.responseData = "";
	    			}
	    			parseMemberStatuses(this.responseData);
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
    	
    	if (networkError != null) {
    		msg.what = 1;
	    	bundle.putString("errorMsg", networkError);
    	}
	    msg.setData(bundle);
	    statusLoadHandler.sendMessage(msg);
    }
    
    /**
     * Each call builds a fresh adapter from the current list, and it binds only if initListView
     * has already set listView.
     */
    final void showProfileAdapter() {
    	ProfileSettingAdapter adapter = new ProfileSettingAdapter(this, this, profileSettings);
	    if (listView != null) {
	    	listView.setAdapter(adapter);
	    }
    }
    
    final void showStatusAdapter() {
    	MemberStatusAdapter adapter = new MemberStatusAdapter(this, this, memberStatuses);
	    if (listView != null) {
	    	listView.setAdapter(adapter);
	    }
    }
    
    protected void initListView() {
	    listView = (ListView) findViewById(android.R.id.list);
	    listView.setOnItemClickListener(new MemberItemClickListener(this));
	    
	    enableHomeButton();
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member);
        
       
        // This is the default title; it is replaced below when the extra names account management.
        setTitle(R.string.view_bet_customize);
        
        Bundle extras = getIntent().getExtras();
        // Without the extra, nothing is fetched and the list stays empty.
        if (extras != null && extras.containsKey(KEY_TARGET_PROCESS)) {
        	targetProcess = extras.getInt(KEY_TARGET_PROCESS);
        	if (targetProcess == PROCESS_BET_CUSTOMIZE) {
        		setTitle(R.string.view_bet_customize);
        	} else if (targetProcess == PROCESS_ACCOUNT_MANAGEMENT) {
        		setTitle(R.string.view_account_management);
        	}
        	
        	loadMembers();
        }
        
        
        
        // This runs after loadMembers, but the handlers were created on this thread, so their
        // messages are only processed after onCreate returns and listView is set.
        initListView();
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
