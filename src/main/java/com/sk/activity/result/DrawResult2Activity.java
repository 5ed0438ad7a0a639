/*
 * Shows the draw result text passed in the "displayResult" extra by ResultHandler, and lets the
 * user print it, share it, or send it by SMS to a number typed in or picked from contacts.
 * onCreate sets the layout, then initComponents binds the views and fills the receipt, then
 * initListeners wires ContactClickListener and SendClickListener. A contact pick comes back
 * through onActivityResult with request code 1001. SendRunnable reads phoneInput and receiptView
 * directly from worker threads, which is why those two fields are package-visible.
 */
package com.sk.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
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
import com.sk.activity.reprint.ReprintResultActivity;
import com.sk.utils.ContactsHelper;
import com.vboss6.R;
import org.apache.commons.lang3.StringUtils;

/**
 * Displays the fetched draw results
 */
public class DrawResult2Activity extends ReprintResultActivity {

    TextView receiptView;

    EditText phoneInput;

    private Button sendButton;

    private ImageButton contactButton;

    /**
     * Raw result text from the intent; printing sends this string, while sharing sends the receipt
     * view's current text.
     */
    private String displayText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
        setTitle(R.string.view_drawResult);
        initComponents();
        initListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared and rebuilt on each call, so repeated calls do not duplicate items.
        menu.clear();
        SubMenu subMenu1 = menu.addSubMenu(Menu.NONE, Menu.NONE, Menu.NONE,
            getResources().getString(R.string.menu_title_exit));

        // Item ids Menu.FIRST, FIRST + 1 and FIRST + 2 are the values onOptionsItemSelected
        // switches on for print, share and main menu.
        subMenu1.add(Menu.NONE, Menu.FIRST, Menu.FIRST + 0,
            getResources().getString(R.string.menu_print)).setIcon(R.drawable.print);

        subMenu1.add(Menu.NONE, Menu.FIRST + 1, Menu.FIRST + 1,
            getResources().getString(R.string.menu_share)).setIcon(R.drawable.share);

        subMenu1.add(Menu.NONE, Menu.FIRST + 2, Menu.FIRST + 2,
            getResources().getString(R.string.menu_menu)).setIcon(R.drawable.menu);

        configureSubMenu(subMenu1);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case Menu.FIRST + 0:
                // Printing goes through the inherited requestInBackground with the original
                // display text.
                requestInBackground(this, displayText);
                break;
            case Menu.FIRST + 1:
                shareText(receiptView.getText().toString());
                break;
            case Menu.FIRST + 2:
                // Opens the main menu and finishes this screen, so back does not return to the
                // result.
                startActivity(new Intent(this, MenuActivity.class));
                DrawResult2Activity.this.finish();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // Every item is reported as handled, including ids the switch does not match.
        return true;

    }

    private void initComponents() {
        Log.i(DrawResult2Activity.class.getSimpleName(), "initComponent");
        receiptView = (TextView) findViewById(R.id.tw_receipt);
        phoneInput = (EditText) findViewById(R.id.txt_sms);
        sendButton = (Button) findViewById(R.id.btn_send);
        contactButton = (ImageButton) findViewById(R.id.imgContactButton);

        // The extra is read as Serializable and cast to String; a missing extra leaves displayText
        // null, which setText shows as empty text.
        displayText = (String) getIntent().getSerializableExtra("displayResult");
        Log.i(DrawResult2Activity.class.getSimpleName(), "displayContent : " + displayText);
        receiptView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        receiptView.setText(displayText);
        Log.i(DrawResult2Activity.class.getSimpleName(), "Before init action bar : ");

        enableHomeButton();
        Log.i(DrawResult2Activity.class.getSimpleName(), "displayContent : " + displayText);
    }

    private void initListeners() {
        contactButton.setOnClickListener(new ContactClickListener(this));
        sendButton.setOnClickListener(new SendClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or any result code other than RESULT_OK, leaves the phone field
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    Uri contactUri = data.getData();
                    // The last path segment of the picked contact URI is the contact id used for
                    // the mobile-number lookup.
                    String id = contactUri.getLastPathSegment();
                    String phoneNo = ContactsHelper.queryPhoneNumber(this, id, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                    // A contact with no non-blank mobile number leaves whatever was already typed
                    // in place.
                    if (StringUtils.isNotBlank(phoneNo)) {
                        phoneInput.setText(phoneNo);
                    }
                    break;
            }

        }
    }

}
