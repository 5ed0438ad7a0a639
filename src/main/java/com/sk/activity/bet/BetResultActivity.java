/*
 * Shows the receipt of a placed bet and the actions on it. onCreate sets the result layout and
 * title; initViews then reads the receipt text, order id, bMode, username and optional SMS number
 * from the intent and renders them, and bindListeners wires the contact and send buttons. bMode is
 * "b1" from BetActivity's handler or "b2" from Bet2Activity's, and it decides which bet screen
 * back and home return to. Voiding goes through a password dialog and a worker thread, and a
 * contact pick under request 1001 fills the SMS field.
 */
package com.sk.activity.bet;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.MenuActivity;
import com.sk.activity.OrderResultActivity;
import com.sk.model.ReceiptDocument;
import com.sk.utils.ContactsHelper;
import com.sk.utils.ProgressUtil;
import com.vboss6.R;
import org.apache.commons.lang3.StringUtils;

public class BetResultActivity
extends OrderResultActivity {
    EditText smsEditText;
    private Button sendButton;
    private ImageButton contactButton;
    TextView receiptView;
    String orderId;
    ReceiptDocument receipt;
    String selectedUsername;
    private String bMode;
    /**
     * Set only when the intent has an smsNo extra; a non-blank value makes onCreate send it at
     * once.
     */
    String smsNo;

    /**
     * Runs after setContentView, because it looks up views in the result layout, and before
     * bindListeners, which needs contactButton and sendButton.
     */
    private void initViews() {
        this.receiptView = (TextView)this.findViewById(R.id.tw_receipt);
        this.smsEditText = (EditText)this.findViewById(R.id.txt_sms);
        this.sendButton = (Button)this.findViewById(R.id.btn_send);
        this.contactButton = (ImageButton)this.findViewById(R.id.imgContactButton);
        Intent intent = this.getIntent();
        this.receipt = new ReceiptDocument((String)intent.getSerializableExtra("receiptContent"));
        this.orderId = (String)intent.getSerializableExtra("orderId");
        this.bMode = (String)intent.getSerializableExtra("bMode");
        this.selectedUsername = (String)intent.getSerializableExtra("selectedUsername");
        if (intent.hasExtra("smsNo")) {
            this.smsNo = intent.getStringExtra("smsNo");
            this.smsEditText.setText(this.smsNo);
        }
        // The unit is dp, so the receipt text is 25dp on any screen density.
        this.receiptView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25.0f);
        this.renderOrderText(this.receipt, this.receiptView, this.selectedUsername, this.orderId);
        this.enableHomeButton();
    }

    private void bindListeners() {
        this.contactButton.setOnClickListener(new ResultContactClickListener(this));
        this.sendButton.setOnClickListener(new SendPhoneClickListener(this));
    }

    /**
     * Shows a waiting dialog, then runs VoidOrderRunnable on a new thread so the UI thread is not
     * held up.
     */
    public void voidReceipt() {
        ProgressUtil.show(this, "", this.getResources().getString(R.string.label_waiting));
        new Thread(new VoidOrderRunnable(this)).start();
    }

    /**
     * Same contact handling as BetActivity: for request 1001, the picked contact's mobile number
     * goes into the SMS field if it is not blank, and other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001: {
                    String contactId = intent.getData().getLastPathSegment();
                    String phoneNumber = ContactsHelper.queryPhoneNumber(this, contactId, Phone.TYPE_MOBILE);
                    if (StringUtils.isNotBlank(phoneNumber)) {
                        this.smsEditText.setText(phoneNumber);
                        break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Back opens a fresh bet screen, Bet2Activity when bMode is "b2" and BetActivity otherwise,
     * then finishes this one; bMode must not be null here. Unlike home, back passes no
     * selectedUsername, so BetActivity opens with no user preselected from it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, BetActivity.class);
        if (this.bMode.equals("b2")) {
            intent = new Intent(this, Bet2Activity.class);
        }
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.result);
        // viewTitle is a string resource id sent as an int extra; 0 is the fallback when it is
        // missing.
        this.setTitle(this.getIntent().getIntExtra("viewTitle", 0));
        this.initViews();
        this.bindListeners();
        // When an SMS number arrived with the receipt, SendSmsNoRunnable starts at once on a
        // worker thread behind a waiting dialog.
        if (StringUtils.isNotBlank(this.smsNo)) {
            ProgressUtil.show(this, "", this.getResources().getString(R.string.label_waiting));
            new Thread(new SendSmsNoRunnable(this)).start();
        }
    }

    /**
     * All actions sit in submenu 0 (void, print, share and menu, with ids 1 to 4), which onKeyUp
     * opens from the hardware menu key.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SubMenu subMenu = menu.addSubMenu(0, 0, 0, this.getResources().getString(R.string.menu_title_exit));
        subMenu.add(0, 1, 1, this.getResources().getString(R.string.menu_void)).setIcon(R.drawable.trash_can);
        subMenu.add(0, 2, 2, this.getResources().getString(R.string.menu_print)).setIcon(R.drawable.print);
        subMenu.add(0, 3, 3, this.getResources().getString(R.string.menu_share)).setIcon(R.drawable.share);
        subMenu.add(0, 4, 4, this.getResources().getString(R.string.menu_menu)).setIcon(R.drawable.menu);
        this.configureSubMenu(subMenu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        // The hardware menu key opens submenu 0 instead of the default menu.
        if (keyCode == KeyEvent.KEYCODE_MENU && this.menu != null) {
            this.menu.performIdentifierAction(0, 0);
            handled = true;
        } else {
            handled = super.onKeyUp(keyCode, keyEvent);
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        switch (itemId) {
            case 2: {
                // Print hands the receipt's own text, not the rendered view text, to
                // requestInBackground.
                this.requestInBackground(this, this.receipt.getText());
                break;
            }
            case 3: {
                // Share sends the text that receiptView shows.
                this.shareText(this.receiptView.getText().toString());
                break;
            }
            case 1: {
                // Voiding needs confirmation through a PasswordDialog first.
                new PasswordDialog(this, R.string.confirm_dialog_title, R.string.label_confirm_void_order).show();
                break;
            }
            case 4: {
                Intent intent = new Intent(this, MenuActivity.class);
                this.startActivity(intent);
                this.finish();
                break;
            }
            case android.R.id.home: {
                // Home returns to the bet screen for this bMode and passes selectedUsername so
                // that BetActivity can preselect that user.
                Intent intent = new Intent(this, BetActivity.class);
                if (this.bMode.equals("b2")) {
                    intent = new Intent(this, Bet2Activity.class);
                }
                intent.putExtra("selectedUsername", this.selectedUsername);
                this.startActivity(intent);
                this.finish();
            }
        }
        return true;
    }
}
