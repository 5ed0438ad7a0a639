/*
 * Screen for moving an amount to one member chosen in TransferMemberActivity. onCreate reads that
 * MemberBalance from the intent, fills the form and attaches SubmitClickListener. After the form
 * passes its checks, a worker thread calls submitTransfer, which posts the outcome to
 * TransferResultHandler to update the screen. The amount, balance and password fields are
 * package-visible so the listener and the handler can read and reset them. Back and home both
 * return to a new member list.
 */
package com.sk.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.BaseActivity;
import com.sk.activity.MenuActivity;
import com.sk.activity.model.MemberBalance;
import com.sk.activity.profile.MemberActivity;
import com.sk.utils.ApplicationData;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TransferActivity extends BaseActivity
{
	/**
	 * TransferResultHandler replaces this after a successful transfer, so later transfers add to
	 * the updated balance.
	 */
	MemberBalance selectedMember;
	private EditText usernameField;
	private String username;
	EditText balanceField;
	EditText amountField;
	EditText passwordField;
	private Button submitButton;
	/**
	 * Set by SubmitClickListener before submitTransfer runs; submitTransfer sends it unchanged as
	 * the amt parameter.
	 */
	String amount;
	String password;
	/**
	 * Created during construction on the main thread, so handleMessage runs there even though
	 * submitTransfer posts from a worker thread.
	 */
	private Handler handler = new TransferResultHandler(this);

	private void initViews()
	{
		Bundle bundle = getIntent().getExtras();
		// Requires the intent to carry a MemberBalance under KEY_SELECTED_MEMBER, which
		// OpenTransferRunnable supplies.
		selectedMember = bundle
				.getParcelable(MemberActivity.KEY_SELECTED_MEMBER);

		usernameField = (EditText) findViewById(R.id.txt_username);
		usernameField.setText(selectedMember.getUsername());

		balanceField = (EditText) findViewById(R.id.txt_balance);
		balanceField.setText(selectedMember.getBalance());

		amountField = (EditText) findViewById(R.id.txt_amount);

		passwordField = (EditText) findViewById(R.id.txt_password);
		// The numeric input type brings up a digit keypad, and the transformation masks what is
		// typed.
		passwordField.setInputType(InputType.TYPE_CLASS_NUMBER);
		passwordField
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());

		submitButton = (Button) findViewById(R.id.btn_submit);
		amountField.requestFocus();
		enableHomeButton();

	}

	private void setupListeners()
	{
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * Sends the transfer request to the server.
	 */
	public void submitTransfer()
	{
		Map<String, String> paramMap;
		String result;
		username = usernameField.getText().toString();
		String errorMsg = null;
		paramMap = new LinkedHashMap<String, String>();

		// Only the member id and the amount go to the server; the password was checked locally in
		// SubmitClickListener.
		paramMap.put("pid", selectedMember.getMemberId());

		paramMap.put("amt", amount);

		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		try
		{
			Log.d("TransferActivity", "paramMap : " + paramMap);
			result = NetworkManager.post(
					ApplicationData.getInstance().getProcessUrl()
							+ "/vboss/mobile/transfer", paramMap);

			Log.d("TransferActivity", "result : " + result);

			// The reply is split on ";". A first token of 1 means success, 0 means failure with
			// the message in the second token, and anything else counts as a network failure. For
			// example, "0;Insufficient balance" sets errorMsg to "Insufficient balance".
			List response = StringUtils.split(result, ";");
			if (response.size() > 0
					&& (response.get(0).equals("1") || response
							.get(0).equals("0")))
			{
				if ("1".equals(response.get(0)))
				{
					// Clearing the cached list makes LoadMembersRunnable fetch fresh balances the
					// next time the member list opens.
					ApplicationData
							.getInstance().setTransferMemberList(null);
					
				} else
				{
					errorMsg = (String) response.get(1);
				}
			} else
			{
				errorMsg = getResources().getString(R.string.error_network_fail);
			}
		} catch (Exception e)
		{
			Log.e("TransferActivity", e.getMessage(), e);
			errorMsg = getResources().getString(R.string.error_network_fail);
		}

		// The message keeps what 0 unless an error was recorded, so TransferResultHandler reads 0
		// as success.
		if (errorMsg != null)
		{
			msg.what = 1;
			bundle.putString("errorMsg", errorMsg);
		}

		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	@Override
	public void onBackPressed()
	{
		startActivity(new Intent(this, TransferMemberActivity.class));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer);
		setTitle(R.string.view_transfer);
		initViews();
		setupListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		SubMenu titleItem;
		MenuItem menuItem;

		titleItem = menu
				.addSubMenu(Menu.NONE, 0, Menu.NONE,
						getResources().getString(R.string.menu_title_exit));
		menuItem = titleItem.add(Menu.NONE, 1, 1,
				getResources().getString(R.string.menu_menu));
		menuItem.setIcon(R.drawable.menu);
		configureSubMenu(titleItem);
		this.menu = menu;

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean keyUsed;

		if ((keyCode == KeyEvent.KEYCODE_MENU) && (menu != null))
		{
			// The menu key opens the submenu added with id 0 in onCreateOptionsMenu instead of the
			// default menu.
			menu.performIdentifierAction(0, 0);
			keyUsed = true;
		} else
		{
			keyUsed = super.onKeyUp(keyCode, event);
		}
		return keyUsed;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// Id 1 is the item inside the exit submenu; it goes to MenuActivity and closes this
		// screen.
		case 1:
			startActivity(new Intent(this, MenuActivity.class));
			this.finish();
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
