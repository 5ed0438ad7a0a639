package com.sk.activity.history;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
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
import com.sk.activity.bet.PasswordDialog;
import com.sk.model.MemberRecord;
import com.sk.model.PageState;
import com.sk.model.PrintTemplate;
import com.sk.model.ReceiptDocument;
import com.sk.utils.ContactsHelper;
import com.sk.utils.ProgressUtil;
import com.sk.utils.StringUtils;
import com.vboss6.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages through the search result held in the PageState passed by BetHistorySearchHandler. It re-sends,
 * voids, prints or shares the current receipt.
 */
public class BetHistoryResultActivity extends BetHistoryBaseActivity {
    private Button sendButton;

    ViewPager viewPager;

    View pagerView;

    PageState receipt;

    EditText smsEdit;

    private ImageButton contactButton;

    TextView pageLabel;

    private Handler handler = new BetHistoryHandler(this);

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receipt_result);
        setTitle(R.string.view_bet_history);

        readReceipt();

        initViews();
        bindButtons();
    }

    private void readReceipt() {
        receipt = (PageState)getIntent().getSerializableExtra("receiptMasterVO");
    }

    private void initViews() {
        smsEdit = (EditText)findViewById(R.id.txt_sms);
        sendButton = (Button)findViewById(R.id.btn_send);
        contactButton = (ImageButton)findViewById(R.id.imgContactButton);
        pageLabel = (TextView)findViewById(R.id.lbl_page);
        // The counter shows only when there are items; a total of 4 gives " 1 / 4".
        if (receipt.getItemCount() > 0) {
            pageLabel.setText(" 1 / " + String.valueOf(receipt.getTotal()));
            pageLabel.setVisibility(View.VISIBLE);
        }
        setHandler(handler);

        ResultPagerAdapter pagerAdapter = new ResultPagerAdapter(this);
        viewPager = (ViewPager)findViewById(R.id.vpg_panel);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(receipt.hasPreviousPage() ? 1 : 0);
        viewPager.setOnPageChangeListener(new ResultPageChangeListener(this));

        enableHomeButton();
    }

    private void bindButtons() {
        contactButton.setOnClickListener(new PickContactClickListener(this));
        sendButton.setOnClickListener(new SendSmsClickListener(this));
    }

    /**
     * Rebuilds the request from the MemberRecord that BetHistorySearchHandler filled. id is pid, email
     * the date mode, name the date, remark the search mode, address the search text and phone the
     * currency. The keys match BetHistoryActivity.buildSearchParams, and idx takes the page held
     * in receipt.
     */
    final Map buildSmsParams() {
        MemberRecord memberVO = (MemberRecord)receipt.getData();
        Map map = new HashMap();
        map.put("pid", memberVO.getId());
        if ("DRAW_DATE".equals(memberVO.getEmail())) {
            map.put("dd", StringUtils.urlEncode(memberVO.getName()));
        } else {
            map.put("bd", StringUtils.urlEncode(memberVO.getName()));
        }

        if ("PAGE_SEARCH_MODE".equals(memberVO.getRemark())) {
            map.put("pn", memberVO.getAddress());
        } else if ("BET_DETAIL_SEARCH_MODE".equals(memberVO.getRemark())) {
            map.put("pn", memberVO.getAddress());
        } else {
            map.put("sms", memberVO.getAddress());
        }

        map.put("vr", "1");
        map.put("crc", memberVO.getPhone());
        map.put("idx", String.valueOf(receipt.getPage()));

        return map;
    }

    /**
     * getPageCount() serves as the index of the current template, and BetHistorySearchHandler
     * starts it at 0. pagerView must be set before this is called.
     */
    public void voidReceipt() {
        ProgressUtil.show(this, "", getResources().getString(R.string.label_waiting));
        PrintTemplate template = (PrintTemplate)receipt.getItems().get(receipt
            .getPageCount());
        TextView textView = (TextView)pagerView.findViewById(R.id.textView_content);
        new Thread(new VoidOrderRunnable(this, template, textView)).start();
    }

    /**
     * The template's footer holds the currency, its logo the order entry and its header the
     * player id.
     */
    public void rebuy() {
        ProgressUtil.show(this, "", getResources().getString(R.string.label_waiting));
        PrintTemplate template = (PrintTemplate)receipt.getItems().get(receipt
            .getPageCount());
        String currency = template.getFooter();
        String orderEntry = template.getLogo();
        String playerId = template.getHeader();
        new Thread(new RebuyRunnable(this, currency, orderEntry, playerId)).start();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // contact picked for the SMS field
                case 1001 :
                    Uri contactData = data.getData();
                    String contactId = contactData.getLastPathSegment();
                    String phoneNumber = ContactsHelper.queryPhoneNumber(this, contactId, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                    if (org.apache.commons.lang3.StringUtils.isNotBlank(phoneNumber)) {
                        smsEdit.setText(phoneNumber);
                    }
                    break;
            }
        }
    }

    /**
     * The menu key opens the submenu with id 3.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_MENU) && (menu != null)) {
            menu.performIdentifierAction(3, 0);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Ids must match onCreateOptionsMenu. Ids 1 and 2 move the pager one position and 4 calls
     * rebuy. 5 asks for a password before voiding, 6 prints and 7 shares the text built
     * from the template's QR code. 8 opens the main menu.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1 :
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case 2 :
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case 4 :
                rebuy();
                break;
            case 5 :
                PasswordDialog passwordDialog = new PasswordDialog(this,
                    R.string.confirm_dialog_title, R.string.label_confirm_void_order);
                passwordDialog.show();
                break;
            case 6 :
                PrintTemplate template = (PrintTemplate)receipt.getItems().get(receipt
                    .getPageCount());
                ReceiptDocument document = new ReceiptDocument(org.apache.commons.lang3.StringUtils.strip(template.getQrCode()));
                requestInBackground(this, document.getText());
                break;
            case 7 :
                PrintTemplate template2 = (PrintTemplate)receipt.getItems().get(receipt
                    .getPageCount());
                ReceiptDocument document2 = new ReceiptDocument(org.apache.commons.lang3.StringUtils.strip(template2.getQrCode()));
                shareText(document2.getText());
                break;
            case 8 :
                startActivity(new Intent(this, MenuActivity.class));
                finish();
                break;
            case android.R.id.home :
                onBackPressed();
                break;
        }
        return true;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();

        // Previous is enabled when the server page is above 1 or the pager has left position 0,
        // while Next is always enabled.
        if ((receipt.getPage() > 1) || (viewPager.getCurrentItem() != 0)) {
            menu.add(0, 1, 1, R.string.menu_previous).setIcon(R.drawable.arrow_previous_enabled)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 1, 1, R.string.menu_previous)
                .setIcon(R.drawable.arrow_previous_disabled).setEnabled(false).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        menu.add(0, 2, 2, R.string.menu_next).setIcon(R.drawable.arrow_next_enabled)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        SubMenu exitMenu = menu.addSubMenu(0, 3, 3, getResources()
            .getString(R.string.menu_title_exit));

        PrintTemplate template = (PrintTemplate)receipt.getItems().get(receipt
            .getPageCount());
        // Rebuy needs a template. Void also needs isAutoCut() to be false.
        if (template != null) {
            exitMenu.add(0, 4, 4, getResources().getString(R.string.menu_rebuy)).setIcon(
                R.drawable.rebuy);
        }

        if ((template != null) && !template.isAutoCut()) {
            exitMenu.add(0, 5, 5, getResources().getString(R.string.menu_void)).setIcon(
                R.drawable.trash_can);
        }

        exitMenu.add(0, 6, 6, getResources().getString(R.string.menu_print)).setIcon(
            R.drawable.print);
        exitMenu.add(0, 7, 7, getResources().getString(R.string.menu_share)).setIcon(
            R.drawable.share);
        exitMenu.add(0, 8, 8, getResources().getString(R.string.menu_menu)).setIcon(
            R.drawable.menu);
        configureSubMenu(exitMenu);
        this.menu = menu;

        return super.onCreateOptionsMenu(menu);
    }
}
