/*
 * Places a bet in one currency for the current user or a sub member. onCreate resolves the
 * currency and reads the preselected user and entry text from the intent. initViews fills the user
 * spinner and wires the contact, focus and submit listeners. submitBet posts the entry on a worker
 * thread and reports to Bet2MessageHandler through the handler field. The options menu offers copy
 * and paste of the entry, plus a buy item that also runs the submit in the background.
 */
package com.sk.activity.bet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.BaseActivity;
import com.sk.activity.MenuActivity;
import com.sk.model.SelectItem;
import com.sk.model.SubMember;
import com.sk.utils.ApplicationData;
import com.sk.utils.ContactsHelper;
import com.sk.utils.ProgressUtil;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Bet2Activity extends BaseActivity {
	private EditText 				smsInput;
	private EditText 				entryInput;
	private Spinner 				userSpinner;
	private ImageButton				contactButton;
	private Button 					submitButton;
	
	/**
	 * Prefills the entry field; read from the orderEntry extra.
	 */
	private String					orderEntry;
	/**
	 * Currency for this screen; sub members are offered only if their items list it.
	 */
	private String					currency;
	
	/**
	 * Package-private, as is betId; submitBet stores here the id the bet was placed for, and in
	 * betId the id from the reply.
	 */
	String selectedUserId;
	String betId;
	
	private SelectItem				selectedUser;
	
	private Handler handler = new Bet2MessageHandler(this);
	
	private void initViews() {
		smsInput = (EditText) findViewById(R.id.txt_sms);
		entryInput = (EditText) findViewById(R.id.txt_entry1);
		contactButton = (ImageButton) findViewById(R.id.imgContactBtn);
		submitButton = (Button) findViewById(R.id.btn_submit);
		
		entryInput.setText(orderEntry);
		
		List subMembers = new ArrayList();
		// For user types PL and SP, the current user heads the list, labelled with name and bet
		// format.
		if ("PL".equals(ApplicationData.getInstance().getCurrentUserType()) || "SP".equals(ApplicationData.getInstance().getCurrentUserType())) {
			subMembers.add(new SelectItem(ApplicationData.getInstance().getUserId(), ApplicationData.getInstance().getUserName()+" - ("+ApplicationData.getInstance().getBetFormat()+")"));
		}
		List allsubMembers = ApplicationData.getInstance().getSubMembers();
		if (allsubMembers != null) {
			Iterator findAllSubUserIterator = allsubMembers.iterator();
			while (findAllSubUserIterator.hasNext()) {
				SubMember subMember = (SubMember) findAllSubUserIterator.next();
				// Only sub members whose items include this screen's currency are offered.
				if (subMember.getItems().contains(currency)) {
					subMembers.add(new SelectItem(subMember.getMemberCode(), subMember.getDisplayLabel()));
				}
			}
		}
		ArrayAdapter<SelectItem> subMembersAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, subMembers);
		subMembersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		userSpinner = (Spinner) findViewById(R.id.cbb_user);
		userSpinner.setAdapter(subMembersAdapter);
		
		// Preselects from the selectedUsername extra only when no item is selected yet and
		// the id is not blank. The id is matched against item ids.
		if (selectedUser == null && org.apache.commons.lang3.StringUtils.isNotBlank(selectedUserId) && !subMembers.isEmpty()) {
			Iterator iterator = subMembers.iterator();
			while(iterator.hasNext()) {
				SelectItem element = (SelectItem) iterator.next();
				if (selectedUserId.equals(element.getId())) {
					selectedUser = element;
					break;
				}
			}
		}
		// Finds the adapter position of the chosen item; if no id matches, position stays 0 and
		// the first item is selected.
		if (selectedUser != null) {
			int position = 0;
			int count = subMembersAdapter.getCount();
			for (int i=0; i<count; i++) {
				SelectItem element = subMembersAdapter.getItem(i);
				if (element.getId().equals(selectedUser.getId())) {
					position = i;
					break;
				}
			}
			userSpinner.setSelection(position);
		}

		Log.d("BetActivity", "appData.getBuyFormat() : "+ApplicationData.getInstance().getBuyFormat());

    	contactButton.setOnClickListener(new Bet2ContactClickListener(this));
    	smsInput.setOnFocusChangeListener(new Bet2FocusChangeListener(this));
    	submitButton.setOnClickListener(new Bet2SubmitClickListener(this));
    	
		enableHomeButton();
    	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Setup the window
	    setContentView(R.layout.bet2);
	    
	    // A missing or empty currency extra falls back to the last one used; a given one is stored
	    // as the new last one.
	    currency = (String)getIntent().getSerializableExtra("currency");
	    if (currency == null || currency.equals("")) {
	    	currency = ApplicationData.getInstance().getLastSelectedBetCurrency();
	    } else {
	    	ApplicationData.getInstance().setLastSelectedBetCurrency(currency);
	    }
		setTitle(getResources().getText(R.string.view_bet) + " ("+currency+")");
		
		selectedUserId = (String)getIntent().getSerializableExtra("selectedUsername");
		// Both extras are read before initViews, which uses them.
		orderEntry = (String)getIntent().getSerializableExtra("orderEntry");
		
	    // Init the UI
	    initViews();
	}
	
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
	    switch (reqCode) {
	        // Result code 1001: the last path segment of the returned data is passed to
	        // ContactsHelper as the contact key, and a non-blank mobile number replaces the SMS
	        // field.
	        case 1001:
	            if (resultCode == RESULT_OK) {
	            	String personPath = data.getData().getLastPathSegment();
	            	String foundNumber = ContactsHelper.queryPhoneNumber(this, personPath, Phone.TYPE_MOBILE);
				    if (org.apache.commons.lang3.StringUtils.isNotBlank(foundNumber)) {
				    	smsInput.setText(foundNumber);
				    }
	            }
	        break;
	    }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    SubMenu exitMenu = menu.addSubMenu(0, 0, 0, getResources().getString(R.string.menu_title_exit));
	    exitMenu.add(0, 2, 2, getResources().getString(R.string.submenu_title_copy)).setIcon(R.drawable.document);
	    exitMenu.add(0, 3, 3, getResources().getString(R.string.submenu_title_paste)).setIcon(R.drawable.note);
	    exitMenu.add(0, 4, 4, getResources().getString(R.string.menu_desc_buy)).setIcon(R.drawable.buy);
	    
	    configureSubMenu(exitMenu);
	    
	    // Stored so onKeyUp can open submenu 0 from the menu key; items 2, 3 and 4 are copy, paste
	    // and buy.
	    this.menu = menu;
	    
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case 1:
	    	 Intent menuIntent = new Intent(Bet2Activity.this, MenuActivity.class);
	         startActivity(menuIntent);
	         finish();
	        break;
	    case 2:
    	    ClipboardManager copyClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE); 
    	    // Copies the entry text, not the SMS field.
    	    copyClipboard.setText(entryInput.getText());
	        break;
	    case 3:
    	    ClipboardManager pasteClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
    	    // An empty clipboard returns null
    	    if (pasteClipboard.getText() != null) {
    	        entryInput.setText(pasteClipboard.getText().toString());
    	        // Moves the cursor to the end of the pasted text.
    	        entryInput.setSelection(entryInput.getText().length());
    	        Log.d("TEST2", pasteClipboard.getText().toString());
    	    }
	        break;
	    case android.R.id.home:
	    	this.onBackPressed();
	        break;
	    case 4:
			// Buy shows the waiting dialog and runs Bet2SubmitRunnable on a new thread.
			ProgressUtil.show(this, "", getResources().getString(R.string.label_waiting));
			new Thread(new Bet2SubmitRunnable(this)).start();
	        break;
	    }
	    return true;
	}
	
	/**
	 * Does not call super, so the framework saves no view state for this screen.
	 */
	@Override
    public void onSaveInstanceState(Bundle b) { 
    }
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    boolean result = false;
	    if (keyCode == KeyEvent.KEYCODE_MENU && this.menu != null) {
	        this.menu.performIdentifierAction(0, 0);
	        result = true;
	    } else {
	        result = super.onKeyUp(keyCode, event);
	    }
	    return result;
	}
	
	/**
	 * Runs on a worker thread. The local selectedUserId shadows the field. When the current user
	 * or nothing is selected, the local stays empty, so pid is sent blank while the field records
	 * the current user's id. For a sub member such as M7, both become M7.
	 */
	final void submitBet() {
		String entryText = entryInput.getText().toString();
		
		// LinkedHashMap keeps the parameters in insertion order.
		Map<String, String> paramMap = new LinkedHashMap<String, String>();
		
		selectedUser = (SelectItem) userSpinner.getSelectedItem();
		String selectedUserId = "";
		
		if (selectedUser == null || selectedUser.getId().equals(ApplicationData.getInstance().getUserId())) {
			this.selectedUserId = ApplicationData.getInstance().getUserId();
		} else {
			this.selectedUserId = selectedUser.getId();
			selectedUserId = this.selectedUserId;
		}
		
		paramMap.put("crc", currency);
		paramMap.put("pid", selectedUserId);

		// Only the entry text is URL-encoded; the SMS number goes as typed.
		paramMap.put("ct", URLEncoder.encode(entryText));
		paramMap.put("rm", smsInput.getText().toString());

		paramMap.put("vr", "1");
		paramMap.put("bs", "2");
		
		String errorMsg = null;
		Message m = Message.obtain();
		Bundle data = new Bundle();
		try {
			String res = NetworkManager.post(ApplicationData.getInstance().getProcessUrl()+ "/vboss/mobile/bet", paramMap);
			List resArray = StringUtils.split(res, ";");
			int resCount = resArray.size();
			// A success reply reads "1;betId;content", optionally followed by an SMS number and a
			// page number. For example, "1;B42;Done;0912;3" stores betId B42, puts contentMsg Done
			// and smsNo 0912, and sets the latest page to 3. A reply of "0;text" makes text the
			// error; any other reply, or an exception, uses the network failure message.
			if (resArray.size() > 0 && (((String) resArray.get(0)).equals("1") || ((String) resArray.get(0)).equals("0"))) {
				if ("1".equals(resArray.get(0))) {
					betId = (String) resArray.get(1);
					
					String contentMsg = (String) resArray.get(2);
					if (resCount>3) {
						// A blank SMS token after trimming adds no smsNo entry.
						if (((String) resArray.get(3)).trim().length()>0) {
							data.putString("BetActivity.smsNo", ((String) resArray.get(3)).trim());
						}			
						if (resCount>4) {
							ApplicationData.getInstance().setLastestPageNo((String) resArray.get(4));
						}
					}
					
					data.putString("contentMsg", contentMsg);
				} else {
					errorMsg = (String) resArray.get(1);		
				}
			} else { // Error
				errorMsg = getResources().getString(R.string.error_network_fail);
			}
		} catch (Exception e) {
			Log.e("BetActivity", e.getMessage(), e);
			errorMsg = getResources().getString(R.string.error_network_fail);
		}
		// what 1 marks an error; on success what stays 0 from Message.obtain and the bundle
		// carries contentMsg.
		if (errorMsg != null) {
			m.what = 1;
			data.putString("errorMsg", errorMsg);
		}
		
		m.setData(data);

		handler.sendMessage(m);
	}
}
