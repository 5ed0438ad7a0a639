/*
 * Shows a past order's receipt, with menu actions to print, share, void and rebuy it, or to return
 * to the main menu. onCreate reads the receipt, status, member, order entry and currency from the
 * starting Intent. Void is blocked for status "3". Otherwise a PasswordDialog asks for the
 * password and calls voidReceipt on success. Rebuy runs RebuyRunnable on a background thread
 * behind a waiting dialog.
 */
package com.sk.activity.bet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.MenuActivity;
import com.sk.activity.reprint.ReprintResultActivity;
import com.sk.utils.DialogHelper;
import com.sk.utils.ProgressUtil;
import com.vboss6.R;

public class VoidResultActivity extends ReprintResultActivity {

    private String orderStatus;

    private String receiptContent;

    String selectedUsername;
    String currency;
    String orderEntry;

    @Override
    public void rebuy() {
        // The waiting dialog is shown on the UI thread before the background thread starts.
        ProgressUtil.show(this, "", getResources().getString(R.string.label_waiting));
        new Thread(new RebuyRunnable(this)).start();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("VoidResultActivity", "Inside Void Result");
        // A missing extra leaves the field null, and an extra that isn't a String throws
        // ClassCastException.
        receiptContent = (String) getIntent().getSerializableExtra("receiptContent");
        // The same extras as the parent's: the status for the void check, and the member, order
        // entry and currency that rebuy sends.
        orderStatus = (String) getIntent().getSerializableExtra("orderStatus");
        selectedUsername = (String) getIntent().getSerializableExtra("selectedUsername");
        orderEntry = (String) getIntent().getSerializableExtra("orderEntry");
        currency = (String) getIntent().getSerializableExtra("currency");
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Clearing first leaves only this submenu in the menu.
        menu.clear();

        // Item ids 1 to 5 are the ids matched in onOptionsItemSelected, and each item's order
        // equals its id.
        SubMenu subMenu = menu.addSubMenu(0, 0, 0, getResources().getString(R.string.menu_title_exit));
        subMenu.add(0, 1, 1, getResources().getString(R.string.menu_print)).setIcon(R.drawable.print);
        subMenu.add(0, 2, 2, getResources().getString(R.string.menu_share)).setIcon(R.drawable.share);
        subMenu.add(0, 3, 3, getResources().getString(R.string.menu_void)).setIcon(R.drawable.trash_can);
        subMenu.add(0, 4, 4, getResources().getString(R.string.menu_rebuy)).setIcon(R.drawable.rebuy);
        subMenu.add(0, 5, 5, getResources().getString(R.string.menu_menu)).setIcon(R.drawable.menu);
        configureSubMenu(subMenu);
        // The built menu is stored in the parent's menu field.
        super.menu = menu;
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event){
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button acts like the back key.
            case android.R.id.home:
                this.onBackPressed();
                break;
            case 1:
                // Printing hands receiptContent to the parent's requestInBackground with this
                // activity.
                requestInBackground(VoidResultActivity.this, receiptContent);
                break;
            case 2:
                shareText(receiptContent);
                break;
            case 3:
                // an order with status "3" cannot be voided
                if (orderStatus != null && orderStatus.trim().equals("3")) {
                    DialogHelper.showAlert(VoidResultActivity.this, R.string.alert_dialog_title, R.string.error_cannot_void);
                } else {
                    // After a correct password the dialog calls voidReceipt on this activity.
                    new PasswordDialog(VoidResultActivity.this, R.string.confirm_dialog_title, R.string.label_confirm_void_order).show();
                }
                break;
            case 4:
                rebuy();
                break;
            case 5:
                // finish removes this screen, so back from the menu doesn't return here.
                Intent intent = new Intent(VoidResultActivity.this, MenuActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
        // Every selection, unknown ids included, is reported as handled, and the parent's handler
        // is never called.
        return true;
    }
}
