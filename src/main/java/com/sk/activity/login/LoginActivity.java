/*
 * Shows the login form prefilled from saved preferences and performs the login request. onCreate
 * copies stored values into the ApplicationData singleton, then initViews fills the fields and
 * setListeners wires up the buttons and the language group. On a click, input is validated on the
 * UI thread and login runs on a worker thread. It posts the credentials to a host chosen from the
 * pin or URL field, parses the semicolon-separated reply into ApplicationData and sends
 * LoginHandler a Message, where what 0 means success and 1 carries an error text.
 */
package com.sk.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;


import com.sk.activity.BaseActivity;
import com.sk.model.SubMember;
import com.sk.utils.ApplicationData;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {

	private static final String TAG = LoginActivity.class.getSimpleName();

	private Button loginButton;
	private Button upgradeButton;
	private EditText usernameInput;
	private EditText passwordInput;
	private EditText pinInput;
	private EditText urlInput;
	private RadioGroup languageGroup;

	/**
	 * Created along with the activity on the main thread, so its messages are handled there even
	 * though login sends them from a worker thread.
	 */
	private Handler handler = new LoginHandler(this);
	
	private String savedUrl;

	/**
	 * Expects at least 21 tokens; a shorter reply throws, and login turns that into the
	 * network-failure message. Token 0 is the status flag already checked by login, 1 to 5 are
	 * user and session fields, 6 is the sub member list and 7 to 20 are further settings.
	 */
	private ApplicationData parseLoginResult(List results) {
		ApplicationData applicationData = ApplicationData.getInstance();
		
		applicationData.setUserName(usernameInput.getText().toString());
		applicationData.setUserId((String) results.get(1));
		applicationData.setCompanyId((String) results.get(2));
		applicationData.setToken((String) results.get(3));
		applicationData.setUrl((String) results.get(4));
		applicationData.setCurrentUserStatus((String) results.get(5));

		// The username is put in front of the comma list, so the stored list always has the user
		// at index 0 and the sub members after it.
		List parentIds = StringUtils.split((String) results.get(6), ",");
		parentIds.add(0, applicationData.getUserName());
		applicationData.setSubMemberList(parentIds);

		List subMembers = new ArrayList();
		if (parentIds.size() > 1) {
			// index 0 holds the username, sub members start from index 1
			for (int i = 1; i < parentIds.size(); i ++) {
				String col = (String) parentIds.get(i);
				// Each entry needs at least eight ' - '-separated fields or the array access
				// throws. For example, 'A - B - C - 10 - r - 1 - x@@y - n' gives code A, name B,
				// login C, balance 10, remark r, status 1, roles [x, y] and note n. Blank fields
				// become empty strings.
				String[] smArray = org.apache.commons.lang3.StringUtils.splitByWholeSeparator(col, " - ");
				
				SubMember subMember = new SubMember();
				subMember.setMemberCode(org.apache.commons.lang3.StringUtils.defaultIfBlank(smArray[0], "").trim());
				subMember.setMemberName(org.apache.commons.lang3.StringUtils.defaultIfBlank(smArray[1], "").trim());
				subMember.setLoginName(org.apache.commons.lang3.StringUtils.defaultIfBlank(smArray[2], "").trim());
				subMember.setBalance(org.apache.commons.lang3.StringUtils.defaultIfBlank(smArray[3], "").trim());
				subMember.setRemark(org.apache.commons.lang3.StringUtils.defaultIfBlank(smArray[4], "").trim());
				String status = org.apache.commons.lang3.StringUtils.defaultIfBlank(smArray[5], "").trim();
				List roles = Arrays.asList(org.apache.commons.lang3.StringUtils.defaultIfBlank(smArray[6], "").trim().split("@@"));
				subMember.setStatus(status);
				subMember.setItems(roles);
				subMember.setNote(org.apache.commons.lang3.StringUtils.defaultIfBlank(smArray[7], "").trim());  
				Log.d(TAG, "subMemberVO.getSmsService() : " + subMember.getNote());
				subMembers.add(subMember);
			}
		}
		applicationData.setSubMemberObjList(subMembers);
		
		applicationData.setCurrentUserName((String) results.get(7));
		applicationData.setCurrentUserType((String) results.get(8));
		applicationData.setSmsService((String) results.get(9));
		applicationData.setDefaultDrawDate((String) results.get(10));
		applicationData.setBuyFormat((String) results.get(11));
		applicationData.setAvailableCurrencies(StringUtils.split((String) results.get(12), ","));
		applicationData.setBetMethod((String) results.get(13));
		applicationData.setBetFormat((String) results.get(14));
		applicationData.setBoxFormat((String) results.get(15));
		applicationData.setNumOfLine((String) results.get(16));
		applicationData.setDrawFormat((String) results.get(17));
		applicationData.setScrollingMsg((String) results.get(18));
		applicationData.setNews((String) results.get(19));
		// Only the exact text true enables transfers; anything else, including null, gives false.
		applicationData.setAllowTransfer("true".equals(results.get(20)));
		
		Log.d(TAG, "results : " + results);
		
		return applicationData;
	}

	private void initViews() {
		this.loginButton = (Button) this.findViewById(R.id.login);
		this.upgradeButton = (Button) this.findViewById(R.id.upgrade);
		this.usernameInput = (EditText) this.findViewById(R.id.username);
		this.passwordInput = (EditText) this.findViewById(R.id.password);
		this.pinInput = (EditText) this.findViewById(R.id.pin);
		this.urlInput = (EditText) this.findViewById(R.id.url);
		this.languageGroup = (RadioGroup) this.findViewById(R.id.rdg_lang);
				
		Log.d(TAG, "radioLangGroup : " + languageGroup);
		Log.d(TAG, "txtPassword : " + passwordInput);
		
		// These values were loaded from preferences in onCreate; focus goes to the password field
		// when a username is already known.
		this.usernameInput.setText(ApplicationData.getInstance().getUserName());
		this.pinInput.setText(ApplicationData.getInstance().getPin());
		this.urlInput.setText(this.savedUrl);

		if ("".equals(ApplicationData.getInstance().getUserName())) {
			this.usernameInput.requestFocus();
		}
		else {
			this.passwordInput.requestFocus();
		}
		
		// Runs before setListeners attaches LanguageChangeListener, so restoring the saved choice
		// does not trigger a locale change.
		if ("0".equals(ApplicationData.getInstance().getLanguage())) {
			this.languageGroup.check(R.id.rd_zh);
		}
		else {
			this.languageGroup.check(R.id.rd_en);
		}
	}

	/**
	 * Returns the Android ID, falling back to the telephony device id when it is blank.
	 * 
	 * @return
	 */
	private String getDeviceId() {
		String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

		Log.d(TAG, "1. deviceId : " + deviceId);
		
		// If both sources are empty, the telephony value is returned as it is, possibly null.
		if (org.apache.commons.lang3.StringUtils.isBlank(deviceId)) {
			deviceId = ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			
			Log.d(TAG, "2. deviceId : " + deviceId);
		}

		return deviceId;
	}

	private void setListeners() {
		this.loginButton.setOnClickListener(new LoginClickListener(this));

		this.upgradeButton.setOnClickListener(new UpgradeClickListener(this));
		
		this.languageGroup.setOnCheckedChangeListener(new LanguageChangeListener(this));
	}

	final void showUpgradeDialog() {
		new UpgradeDialog(this, R.string.upgrade_dialog_title, R.string.label_confirm_upgrade).show();
	}

	/**
	 * Posts the credentials to the server and reports the outcome to the handler.
	 */
	final void login() {
		// Runs on the worker thread started by LoginClickListener, so the blocking post and the
		// synchronous preference commit stay off the UI thread.
		ApplicationData.getInstance().clearCache();
		String u = this.usernameInput.getText().toString();
		String p = this.passwordInput.getText().toString();
		String pin = this.pinInput.getText().toString();

		// Only the username and password are posted; the pin is used only to choose the host.
		Map postData = new LinkedHashMap();
		postData.put("u", u);
		postData.put("p", p);
		// A fresh Message has what 0, which LoginHandler treats as success; every failure path
		// below sets it to 1 and adds an errorMsg.
		Message message = Message.obtain();
		Bundle bundle = new Bundle();
		try {
			// Saved before the request, so the entered username, pin, URL and language persist
			// even when the login fails.
			this.saveLoginPreferences();
			
			String loginUrl = "http://" + this.resolveServerHost() + "/vboss/mobile/login";
			String result = NetworkManager.post(loginUrl, postData);
			
			Log.v("URL", "result : " + result);

			Log.d(TAG, "result : " + result);

			List results = StringUtils.split(result, ";");

			// Status 1 is success, 0 is a server-reported error with its text in token 1, and any
			// other reply counts as a network failure. For example, '0;Bad password' shows 'Bad
			// password'.
			if (results.size() > 0 && (results.get(0).equals("1") || results.get(0).equals("0"))) {
				if ("1".equals(results.get(0))) {
					ApplicationData applicationData = this.parseLoginResult(results);
					// A status of -1 in token 5 marks a closed account, reported as an error even
					// though the data is already stored.
					if ("-1".equals(applicationData.getCurrentUserStatus())) {
						message.what = 1;
						bundle.putString("errorMsg", getResources().getString(R.string.error_account_closed));
					}
					else {
						Log.d(TAG, "Going to Menu / Bet Screen");

						applicationData.setUserName(u);
						applicationData.setUserPassword(p);
						applicationData.setPin(pin);
						
						// Later requests use the host the server returned in token 4, not the one
						// resolved from the pin.
						applicationData.setProcessUrl("http://" + applicationData.getUrl());
						
						applicationData.setLanguage(this.getLanguageCode());
					}
				} else {
					message.what = 1;
					bundle.putString("errorMsg", (String) results.get(1));
				}
			} else {
				message.what = 1;
				bundle.putString("errorMsg", getResources().getString(R.string.error_network_fail));
			}

			Log.d(TAG, "result : " + result);
		} catch (Exception ex) {
			ex.printStackTrace();
			
			message.what = 1;
			bundle.putString("errorMsg", getResources().getString(R.string.error_network_fail));
		}

		message.setData(bundle);
		handler.sendMessage(message);
	}

	/**
	 * Is username, password or url blank ?
	 * 
	 * @return
	 */
	final boolean validateInput() {
		// Checks run in order and only the first failure is shown. Pin and URL are rejected only
		// when both are blank, since either one can supply the host.
		if (usernameInput.getText().toString().trim().equals("")) {
			showMessage(this, R.string.alert_dialog_title, R.string.error_empty_username);
		} else if (passwordInput.getText().toString().trim().equals("")) {
			showMessage(this, R.string.alert_dialog_title, R.string.error_empty_password);
		} else if (pinInput.getText().toString().trim().equals("") && urlInput.getText().toString().trim().equals("")) {
			showMessage(this, R.string.alert_dialog_title, R.string.error_empty_url);
		} else {
			return true;
		}

		return false;
	}

	private void saveLoginPreferences() {
		// Same file name that onCreate reads. commit writes synchronously, which is acceptable
		// here because login calls this from the worker thread.
		SharedPreferences.Editor editor = getSharedPreferences("vboss_1.0.0", MODE_PRIVATE).edit();
		editor.putString("username", (this.usernameInput.getText().toString()));
		editor.putString("pin", (this.pinInput.getText().toString()));
		editor.putString("url", (this.urlInput.getText().toString()));
		editor.putString("language", this.getLanguageCode());
		editor.commit();

		Log.d(TAG, "New Value saved !!!!");
	}

	/**
	 * Resolves the server host from the pin, or from the URL field when the pin is blank.
	 */
	private String resolveServerHost() {
		String receivedServer = null;

		String pinVal = this.pinInput.getText().toString();
		String urlVal = this.urlInput.getText().toString();

		// A non-blank pin takes precedence over the URL field. Two specific pins map to fixed
		// hosts, and any other pin, whatever its length, becomes the trimmed pin followed by the
		// same domain suffix. When both fields are blank the result is null, a case validateInput
		// rules out before login runs.
		if (!org.apache.commons.lang3.StringUtils.isBlank(pinVal)) 
		{
			if ("123".equals(pinVal)) {
				receivedServer = "192.168.1.5:8080";
			} else if ("4444".equals(pinVal)) {
				receivedServer = "staging.gameserver.example";
			} else {
				int pinLength = pinVal.length();
				if (pinLength == 2) {
					receivedServer = pinVal.trim() + ".gameserver.example";
				} else if (pinLength == 3) {
					receivedServer = pinVal.trim() + ".gameserver.example";
				} 
				else {
					receivedServer = pinVal.trim() + ".gameserver.example";
				}
			}
		} 
		else if (!org.apache.commons.lang3.StringUtils.isBlank(urlVal)) 
		{
			receivedServer = urlVal.trim();
		}

		return receivedServer;
	}

	/**
	 * Return language code.
	 * 
	 * @return
	 */
	final String getLanguageCode() {
		// The checked button's position in the group decides the code: position 0 gives 0 and any
		// other gives 1. With nothing checked the id is -1, no view is found, indexOfChild returns
		// -1, and the code is 1.
		int languageIndex = this.languageGroup.indexOfChild(this.findViewById(this.languageGroup.getCheckedRadioButtonId()));

		return (languageIndex == 0 ? "0" : "1");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 is handled. Cancelling sends the user to the home screen and closes
		// login, and any other result refreshes the stored device id.
		if (requestCode == 0) {
			if (resultCode == RESULT_CANCELED) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				startActivity(intent);
				finish();
			} else {
				ApplicationData.getInstance().setBluetoothId(this.getDeviceId());
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Stored values are copied into ApplicationData before super.onCreate, so they are in
		// place while the base activity initialises. Missing keys fall back to the defaults shown,
		// such as language 0.
		SharedPreferences prefs = this.getSharedPreferences("vboss_1.0.0", MODE_PRIVATE);
		ApplicationData.getInstance().setUserName(prefs.getString("username", ""));
		ApplicationData.getInstance().setUserPassword(prefs.getString("password", ""));
		ApplicationData.getInstance().setPin(prefs.getString("pin", ""));
		ApplicationData.getInstance().setPrinterAddress(prefs.getString("printerAddress", ""));
		ApplicationData.getInstance().setPrinterName(prefs.getString("printerName", ""));
		ApplicationData.getInstance().setPrinterFontType(prefs.getInt("printerFontType", 0));
		ApplicationData.getInstance().setLanguage(prefs.getString("language", "0"));
		ApplicationData.getInstance().setEnabledVoidSingleBetNumber(prefs.getString("enabledVoidSingleBetNumber", "1"));

		super.onCreate(savedInstanceState);

		// An app.exit extra closes the activity at once, without inflating the layout or attaching
		// listeners.
		if (this.getIntent().getBooleanExtra("app.exit", false)) {
			finish();
		} else {
			ApplicationData.getInstance().setBluetoothId(this.getDeviceId());

			this.setContentView(R.layout.login);

			// Must be read before initViews, which copies it into the URL field.
			this.savedUrl = prefs.getString("url", "");

			this.initViews();
			this.setListeners();

			Log.d("SK", Settings.Secure.ANDROID_ID);
		}

	}
}
