/*
 * Shows a reprinted receipt and the actions for it. initViews reads the receipt text and order
 * fields from intent extras, like those OrderSummaryHandler supplies. It draws the raw text in red
 * for status "1", or through renderOrderText for any other status, and sets the voided flag only
 * for status "0". The options menu offers print, share, void (behind a PasswordDialog), rebuy and
 * return to menu. Rebuy and void show a waiting dialog and run ReprintRebuyTask or ReprintVoidTask
 * on a new thread. A contact pick returning with request code 1001 fills the SMS field with that
 * contact's mobile number.
 */
package com.sk.activity.reprint;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import com.sk.activity.bet.PasswordDialog;
import com.sk.model.ReceiptDocument;
import com.sk.utils.ContactsHelper;
import com.sk.utils.DialogHelper;
import com.sk.utils.ProgressUtil;
import com.vboss6.R;
import org.apache.commons.lang3.StringUtils;

public class ReprintResultActivity extends OrderResultActivity {
    TextView receiptView;
    EditText smsField;
    private Button sendButton;
    private ImageButton contactButton;
    private String receiptContent;
    String orderId;
    String selectedUsername;
    String orderEntry;
    private String orderStatus;
    String currency;
    private ReceiptDocument receipt;

    private void initViews() {
        receiptView = (TextView) findViewById(R.id.tw_receipt);
        smsField = (EditText) findViewById(R.id.txt_sms);
        sendButton = (Button) findViewById(R.id.btn_send);
        contactButton = (ImageButton) findViewById(R.id.imgContactButton);

        // Each extra is read as a String. A missing extra gives null, and a null receiptContent
        // leaves the receipt view untouched.
        receiptContent = (String) getIntent().getSerializableExtra("receiptContent");
        selectedUsername = (String) getIntent().getSerializableExtra("selectedUsername");
        orderId = (String) getIntent().getSerializableExtra("orderId");
        orderEntry = (String) getIntent().getSerializableExtra("orderEntry");
        orderStatus = (String) getIntent().getSerializableExtra("orderStatus");
        currency = (String) getIntent().getSerializableExtra("currency");

        receipt = new ReceiptDocument(receiptContent);
        if(receiptContent != null) {
            // Status "1" shows the document's raw text in red. Every other status is drawn in
            // black through renderOrderText, together with the selected user and the order id.
            if ("1".equals(orderStatus)) {
                receiptView.setTextColor(Color.parseColor(getResources().getString(R.color.red)));
                receiptView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                receiptView.setText(receipt.getText());
            } else {
                receiptView.setTextColor(Color.parseColor(getResources().getString(R.color.black)));
                receiptView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                renderOrderText(receipt, receiptView, selectedUsername, orderId);
            }
        }
        // Only status "0" sets the flag to true. A null or any other status sets it to false.
        if ("0".equals(orderStatus)) {
            setVoided(true);
        } else {
            setVoided(false);
        }
        enableHomeButton();
    }

    private void initListeners() {
        contactButton.setOnClickListener(new ReprintContactClickListener(this));
        sendButton.setOnClickListener(new ReprintResultSendClickListener(this));
    }

    /**
     * The waiting dialog is shown on the calling thread before the task starts, so it is already
     * up while the rebuy runs.
     */
    public void rebuy() {
        ProgressUtil.show(this, "", getResources().getString(R.string.label_waiting));
        new Thread(new ReprintRebuyTask(this)).start();
    }

    public void voidReceipt() {
        ProgressUtil.show(this, "", getResources().getString(R.string.label_waiting));
        new Thread(new ReprintVoidTask(this)).start();
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Canceled picks and other request codes are ignored.
        if(resultCode == Activity.RESULT_OK){
            switch (reqCode) {
                case 1001:
                    // Contact picked: fill in its mobile number
                    String num = ContactsHelper.queryPhoneNumber(this, data.getData().getLastPathSegment(), ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                    // A blank or null number leaves whatever the user already typed.
                    if(StringUtils.isNotBlank(num)) {
                        smsField.setText(num);
                    }
                    break;
            }
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
        setTitle(R.string.view_reprint);
        initViews();
		initListeners();
	}

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        // Cleared first so that a repeated call rebuilds the items instead of stacking them.
        menu.clear();
        SubMenu subMenu = menu.addSubMenu(Menu.NONE, Menu.NONE, Menu.NONE, getResources().getString(R.string.menu_title_exit));

        subMenu.add(Menu.NONE, Menu.FIRST, Menu.FIRST, getResources().getString(R.string.menu_print)).setIcon(R.drawable.print);
        subMenu.add(Menu.NONE, Menu.FIRST + 1, Menu.FIRST + 1, getResources().getString(R.string.menu_share)).setIcon(R.drawable.share);
        // The void item with id FIRST+2 is added only while isVoided is true.
        // onOptionsItemSelected checks the flag again before showing the password dialog.
        if(isVoided()){
            subMenu.add(Menu.NONE, Menu.FIRST + 2, Menu.FIRST + 2, getResources().getString(R.string.menu_void)).setIcon(R.drawable.trash_can);
        }
        subMenu.add(Menu.NONE, Menu.FIRST + 3, Menu.FIRST + 3, getResources().getString(R.string.menu_rebuy)).setIcon(R.drawable.rebuy);
        subMenu.add(Menu.NONE, Menu.FIRST + 4, Menu.FIRST + 4, getResources().getString(R.string.menu_menu)).setIcon(R.drawable.menu);
        configureSubMenu(subMenu);

        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Hardware menu key opens the action bar submenu
        if(keyCode == KeyEvent.KEYCODE_MENU && menu != null) {
            // The submenu was added with id Menu.NONE, which is 0, so id 0 opens it.
            menu.performIdentifierAction(0, 0);
            return true;
        }
        else
            return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST:
                // Print sends the document's text, while share (FIRST+1) sends the view's current
                // text. The two can differ when the receipt was drawn through renderOrderText.
                requestInBackground(this, receipt.getText());
                break;
            case Menu.FIRST + 1:
                shareText(receiptView.getText().toString());
                break;
            case Menu.FIRST + 2:
                if (isVoided()) {
                    // Voiding only happens after the password dialog confirms it. Otherwise the
                    // cannot-void alert is shown.
                    new PasswordDialog(this, R.string.confirm_dialog_title, R.string.label_confirm_void_order).show();
                } else {
                    DialogHelper.showAlert(this, R.string.alert_dialog_title, R.string.error_cannot_void);
                }
                break;
            case Menu.FIRST + 3:
                rebuy();
                break;
            case Menu.FIRST + 4:
                Intent intent = new Intent(this, MenuActivity.class);
                startActivity(intent);
                // Finishing drops this result screen from the back stack.
                finish();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

}
