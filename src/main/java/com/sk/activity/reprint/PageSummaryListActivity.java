/*
 * Lists the page search results that ReprintActivity passes in. setupList binds the PageHistory
 * list through PageSummaryAdapter and PageSummaryItemClickListener. applyHistory copies one
 * entry's receipt fields onto this activity and sends an empty message to PageSummaryHandler. No
 * network call is made, because each PageHistory already carries its receipt content, status and
 * currency.
 */
package com.sk.activity.reprint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.BaseActivity;
import com.sk.activity.MenuActivity;
import com.sk.activity.model.PageHistory;
import com.vboss6.R;

import java.util.ArrayList;

public class PageSummaryListActivity extends BaseActivity {
    private Handler handler = new PageSummaryHandler(this);
    ListView list;
    String pageId;
    String receiptContent;
    String orderEntry;
    String orderStatus;
    String currency;
    String selectedUsername;

    /**
     * The fields are assigned before the message is sent so they already hold the chosen entry
     * when the handler runs. The message carries no bundle and keeps the default what of 0 from
     * Message.obtain.
     */
    void applyHistory(PageHistory history) {
        this.pageId = history.id;
        this.receiptContent = history.receiptContent;
        this.orderEntry = history.orderEntry;
        this.orderStatus = history.status;
        this.currency = history.currency;

        Message msg = Message.obtain();
        handler.sendMessage(msg);
    }

	final Activity getActivity() {
		return this;
	}

	@SuppressWarnings("unchecked")
    private void setupList() {
        // This key must match the one ReprintActivity.search uses when no page or more than
        // one page is found.
        ArrayList<PageHistory> pageHistoryHolder = getIntent().getExtras().getParcelableArrayList("ReprintActivity.pageHistoryHolder");
        // The selected user id given by the caller. It is kept here for the handler's later use
        // and is not sent anywhere by this class.
        selectedUsername = (String) getIntent().getSerializableExtra("selectedUsername");
        PageSummaryAdapter adapter = new PageSummaryAdapter(this, this, pageHistoryHolder);
        list = (ListView) findViewById(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new PageSummaryItemClickListener(this));
        enableHomeButton();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.summary);
        setTitle(R.string.view_order_summary);
        setupList();
	}

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        // Cleared first so that a repeated call does not stack a second submenu.
        menu.clear();
        SubMenu subMenu = menu.addSubMenu(Menu.NONE, Menu.NONE, Menu.NONE, getResources().getString(R.string.menu_title_exit));
        subMenu.add(Menu.NONE, Menu.FIRST, Menu.FIRST, getResources().getString(R.string.menu_menu)).setIcon(R.drawable.menu);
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
                // Menu.FIRST goes back to the main menu. finish() drops this list from the back
                // stack.
                Intent intent = new Intent(PageSummaryListActivity.this, MenuActivity.class);
                startActivity(intent);
                finish();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Every item is reported as handled, including ids not matched above.
        return true;
    }

}
