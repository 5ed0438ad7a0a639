/*
 * Search screen that posts the trimmed search text to the server and sends the outcome to a result
 * screen or an error dialog. A click on the submit button goes through SearchClickListener, which
 * starts SearchRunnable on a new thread. That thread calls queryMeans, which stores the found text
 * in resultText and then posts a message to MeansHandler. The handler reads resultText, so
 * queryMeans must set it before sending the message. The options menu and the menu key lead back
 * to MenuActivity.
 */
package com.sk.activity.means;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.BaseActivity;
import com.sk.activity.MenuActivity;
import com.sk.utils.ApplicationData;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeansActivity extends BaseActivity {

	/**
	 * Built while the activity is constructed, so it is bound to that thread's looper and
	 * handleMessage runs there, not on the search thread.
	 */
	private Handler handler = new MeansHandler(this);

	private Button submitButton;

	EditText searchEditText;
	/**
	 * Set by queryMeans on success and read by MeansHandler when it starts the result screen.
	 */
	String resultText;

	// Initializes all views
	private void initViews() {
		searchEditText = (EditText) findViewById(R.id.txt_means_search);
		searchEditText.findFocus();
		submitButton = (Button) findViewById(R.id.btn_submit);

		this.enableHomeButton();
	}

	private void bindListeners() {
		submitButton.setOnClickListener(new SearchClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.means);
		setTitle(R.string.view_means);

		this.initViews();
		this.bindListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Submenu id 0 is the one onKeyUp opens when the menu key is released.
		SubMenu exitMenu = menu.addSubMenu(0, 0, 0, this.getResources()
				.getString(R.string.menu_title_exit));

		exitMenu.add(0, 1, 1, this.getResources().getString(R.string.menu_menu))
				.setIcon(R.drawable.menu);

		this.configureSubMenu(exitMenu);
		this.menu = menu;

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU && this.menu != null) {
			menu.performIdentifierAction(0, 0);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1: {
			Intent menuIntent = new Intent(this, MenuActivity.class);
			this.startActivity(menuIntent);
			// Finishing removes this screen from the back stack after MenuActivity is started.
			this.finish();
			break;
		}
		case android.R.id.home:
			NavUtils.navigateUpTo(this, new Intent(this, MenuActivity.class));
			break;
		default:
			break;
		}
		return true;
	}

	final void queryMeans() {
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("m", StringUtils.urlEncode(searchEditText.getText().toString().trim()));

		String errorMsg = null;
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();

		try {
			ApplicationData appData = ApplicationData.getInstance();
			String url = appData.getProcessUrl() + "/vboss/mobile/means";
			String response = NetworkManager.post(url, parms);
			// A reply whose first ;-separated field is 1 carries the result text in its second
			// field, and 0 carries a server error message there; any other first field counts as a
			// network failure. For example, "1;abc" sets resultText to abc and leaves msg.what at
			// 0.
			List<String> resultList = StringUtils.split(response, ";");
			if (resultList.size() > 0 && (resultList.get(0).equals("1") || resultList.get(0).equals("0"))) {
				if ("1".equals(resultList.get(0))) {
					resultText = resultList.get(1);
				} else {
					errorMsg = resultList.get(1);
				}
			} else {
				errorMsg = this.getResources().getString(R.string.error_network_fail);
			}
		} catch (Exception ex) {
			Log.e("MeansActivity", ex.getMessage(), ex);
			errorMsg = this.getResources().getString(R.string.error_network_fail);
		}

		// Message.obtain leaves what at 0, which MeansHandler treats as success; only an error
		// sets it to 1 and puts the text under errorMsg.
		if (errorMsg != null) {
			msg.what = 1;
			bundle.putString("errorMsg", errorMsg);
		}

		msg.setData(bundle);
		this.handler.sendMessage(msg);
	}
}
