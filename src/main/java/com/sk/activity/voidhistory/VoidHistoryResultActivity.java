/*
 * Result screen that pages through the receipts of one void-history query. It receives the query
 * and the first parsed page as a PageState and shows one receipt per pager position. When the user
 * reaches an edge position, it loads the neighbouring server page through the base class, and
 * VoidHistoryResultHandler applies the result. The current receipt can be sent by SMS, printed,
 * shared or rebought, and the SMS number can be picked from contacts.
 */
package com.sk.activity.voidhistory;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.MenuActivity;
import com.sk.model.ExtraInfo;
import com.sk.model.PageState;
import com.sk.model.PrintTemplate;
import com.sk.model.ReceiptDocument;
import com.sk.utils.ContactsHelper;
import com.sk.utils.ProgressUtil;
import com.sk.utils.StringUtils;
import com.vboss6.R;

import java.util.HashMap;
import java.util.Map;


public class VoidHistoryResultActivity extends BaseVoidHistoryActivity {
	/**
	 * These package-private fields are read directly by this screen's listeners, runnables and
	 * handler.
	 */
	EditText smsText;

	View pagerPanel;
	ViewPager viewPager;

	/**
	 * Shared paging state: its page number is the server page, and its page count is the index of
	 * the current receipt among those loaded.
	 */
	PageState receiptMaster;

	TextView pageLabel;

	private Button sendButton;
	private ImageButton contactButton;

	private Handler handler = new VoidHistoryResultHandler(this);

	private void readIntent() {
		Intent intent = getIntent();
		receiptMaster = (PageState) intent
				.getSerializableExtra("receiptMasterVO");
	}

	private void initViews() {
		smsText = (EditText) findViewById(R.id.txt_sms);
		sendButton = (Button) findViewById(R.id.btn_send);

		contactButton = (ImageButton) findViewById(R.id.imgContactButton);

		pageLabel = (TextView) findViewById(R.id.lbl_page);
		// The label is shown only when at least one receipt was loaded.
		if (receiptMaster.getItemCount() > 0) {
			pageLabel.setText(" 1 / "
					+ String.valueOf(receiptMaster.getTotal()));
			pageLabel.setVisibility(android.view.View.VISIBLE);
		}
		
		// requestVoidHistory posts to this handler, so it is registered before any page load can
		// start.
		setHandler(handler);

		VoidHistoryPagerAdapter pagerAdapter = new VoidHistoryPagerAdapter(
				this);
		viewPager = (ViewPager) findViewById(R.id.vpg_panel);
		viewPager.setAdapter(pagerAdapter);
		// When a previous server page exists, position 0 is the slot that loads it, so the first
		// receipt sits at position 1.
		int initialPage = receiptMaster.hasPreviousPage() ? 1 : 0;
		viewPager.setCurrentItem(initialPage);
		// The listener is attached after the initial setCurrentItem, so that first selection does
		// not trigger a page load.
		viewPager.setOnPageChangeListener(new ReceiptPageChangeListener(this));
		
		enableHomeButton();
	}

	private void bindListeners() {
		contactButton.setOnClickListener(new ContactPickClickListener(this));
		sendButton.setOnClickListener(new SendClickListener(this));
	}

	/**
	 * Rebuilds the request from the ExtraInfo that VoidHistoryHandler stored. It uses the page
	 * number as ReceiptPageChangeListener has already moved it.
	 */
	final Map buildParams() {
		ExtraInfo extraInfo = (ExtraInfo) receiptMaster.getData();
		Map<String, String> map = new HashMap<String, String>();
		map.put("pid", extraInfo.getCode());
		String dateType = extraInfo.getNote();

		if ("DRAW_DATE".equals(dateType)) {
			map.put("dd", StringUtils.urlEncode(extraInfo.getTitle()));
		} else {
			map.put("bd", StringUtils.urlEncode(extraInfo.getTitle()));
		}
		map.put("crc", extraInfo.getValue());
		map.put("idx", String.valueOf(receiptMaster.getPage()));
		map.put("vr", "1");
		return map;
	}

	public void rebuy() {
		ProgressUtil.show(VoidHistoryResultActivity.this, "", 
				VoidHistoryResultActivity.this.getResources().getString(
				R.string.label_waiting));
		
		// The current receipt's footer, header and logo are read here on the UI thread. They go to
		// the worker as the currency, player id and order entry.
		PrintTemplate template = (PrintTemplate) receiptMaster.getItems().get(receiptMaster.getPageCount());
		final String currency = template.getFooter();
		final String playerId = template.getHeader();
		final String orderEntry = template.getLogo();
		new Thread(new ReceiptActionRunnable(this, currency, playerId, orderEntry)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1001:
				Uri contactData = data.getData();
				// The picked contact's URI ends with its id, which ContactsHelper uses to look up
				// a mobile number. A blank result leaves the field unchanged.
				String lastPathSegment = contactData.getLastPathSegment();
				String phoneNo = ContactsHelper.queryPhoneNumber(this, lastPathSegment,
						Phone.TYPE_MOBILE);
				if (org.apache.commons.lang3.StringUtils.isNotBlank(phoneNo)) {
					smsText.setText(phoneNo);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.receipt_result);
		setTitle(R.string.view_void_history);

		readIntent();
		initViews();
		bindListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();

		// Previous is disabled only on server page 1 with the pager at position 0. For example,
		// page 2 at position 0 still enables it, because moving back loads page 1.
		if (receiptMaster.getPage() <= 1 && viewPager.getCurrentItem() == 0) {
			menu.add(0, 0, 0, R.string.menu_previous)
					.setIcon(R.drawable.arrow_previous_disabled)
					.setEnabled(false)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		} else {
			menu.add(0, 0, 0, R.string.menu_previous)
					.setIcon(R.drawable.arrow_previous_enabled)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}

		menu.add(0, 1, 1, R.string.menu_next)
				.setIcon(R.drawable.arrow_next_enabled)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		SubMenu submenu = menu.addSubMenu(0, 2, 2, getResources().getString(
				R.string.menu_title_exit));
		submenu.add(0, 3, 3, getResources().getString(R.string.menu_rebuy))
				.setIcon(R.drawable.rebuy);
		submenu.add(0, 4, 4, getResources().getString(R.string.menu_print))
				.setIcon(R.drawable.print);
		submenu.add(0, 5, 5, getResources().getString(R.string.menu_share))
				.setIcon(R.drawable.share);
		submenu.add(0, 6, 6, getResources().getString(R.string.menu_menu))
				.setIcon(R.drawable.menu);
		configureSubMenu(submenu);

		this.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_MENU && menu != null) {
			// The hardware menu key opens the submenu with id 2, whose item ids 3 to 6 match
			// onOptionsItemSelected.
			menu.performIdentifierAction(2, 0);

			consumed = true;
		} else {
			consumed = super.onKeyUp(keyCode, event);
		}
		return consumed;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		case 0:
			// Moving the pager by one position fires ReceiptPageChangeListener, so stepping onto
			// an edge slot starts a page load.
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
			break;
		case 1:
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			break;
		case 3:
			rebuy();
			break;
		case 4:
			// Print and share both use the stripped QR code text of the receipt at the current
			// page count.
			PrintTemplate template = (PrintTemplate) receiptMaster.getItems().get(
					receiptMaster.getPageCount());
			ReceiptDocument receipt = new ReceiptDocument(org.apache.commons.lang3.StringUtils.strip(template
					.getQrCode()));
			requestInBackground(this, receipt.getText());
			break;
		case 5:
			PrintTemplate template1 = (PrintTemplate) receiptMaster.getItems().get(
					receiptMaster.getPageCount());
			ReceiptDocument receipt1 = new ReceiptDocument(org.apache.commons.lang3.StringUtils.strip(template1
					.getQrCode()));
			shareText(receipt1.getText());
			break;
		case 6:
			startActivity(new Intent(this, MenuActivity.class));
			finish();
			break;
		}

		return true;
	}
}
