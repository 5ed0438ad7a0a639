/*
 * Lists the ticket-number search results that ReprintActivity passes in, and fetches one order's
 * receipt on request. setupList reads the NumberHistory list and the selected user from the
 * intent, binds the list through OrderSummaryAdapter and installs OrderSummaryItemClickListener.
 * loadReceipt posts to the receipt endpoint, stores the parsed fields on this activity and sends
 * one message to OrderSummaryHandler, which opens ReprintResultActivity from those fields or shows
 * the error. The fields are the only hand-off of the receipt data, so they are written before the
 * message is sent.
 */
package com.sk.activity.reprint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.BaseActivity;
import com.sk.activity.MenuActivity;
import com.sk.activity.model.NumberHistory;
import com.sk.utils.ApplicationData;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSummaryListActivity extends BaseActivity {
    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity.
     */
    private Handler handler = new OrderSummaryHandler(this);
    ListView list;
    /**
     * orderId to currency are filled by loadReceipt and read by OrderSummaryHandler.
     * selectedUsername comes from the intent in setupList and is sent as pid.
     */
    String orderId;
    String receiptContent;
    String orderEntry;
    String orderStatus;
    String currency;
    String selectedUsername;

    /**
     * Posts pid, orderId and vr=1, then splits the reply on ';'. Example: "1;A7;text;entry;2;EUR"
     * sets orderId A7, receiptContent text, orderEntry entry, orderStatus 2 and currency EUR, and
     * sends what 0. "0;Not found" sends what 1 with errorMsg "Not found". An empty reply, or a
     * first token other than 0 or 1, sends the network-failure text.
     */
    void loadReceipt(String orderId) {
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        // Stays null on success. Only a non-null value switches the message to what 1.
        String errorMsg = null;
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("pid", selectedUsername);
        parameters.put("orderId", orderId);
        parameters.put("vr", "1");
        try {
            // Response: status;orderId;receipt;entry;status;currency (or status;error)
            List<String> resultList = StringUtils.split(NetworkManager.post(ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/receipt", parameters), ";");
            // A "1" reply with fewer than six tokens, or a "0" reply with only one, throws in get.
            // The catch below reports it as a network failure.
            if(resultList.size() > 0 && (resultList.get(0).equals("1") || resultList.get(0).equals("0"))) {
                if ("1".equals(resultList.get(0))) {
                    // "this." is required here because the parameter shadows the field. The field
                    // takes the order id that the server echoes back.
                    this.orderId = resultList.get(1);
                    receiptContent =  resultList.get(2);
                    orderEntry =  resultList.get(3);
                    orderStatus =  resultList.get(4);
                    currency =  resultList.get(5);
                } else {
                    errorMsg = resultList.get(1);
                }
            } else {
                errorMsg = getResources().getString(R.string.error_network_fail);
            }
        } catch (Exception e) {
            // Every exception, parse errors included, ends as the same network-failure message, so
            // the handler always gets exactly one message.
            Log.e("OrderSummaryListActivity", e.getMessage(), e);
            errorMsg = getResources().getString(R.string.error_network_fail);
        }

        if(errorMsg != null) {
            msg.what = 1;
            bundle.putString("errorMsg", errorMsg);
        }

        msg.setData(bundle);
        handler.sendMessage(msg);
    }

	final Activity getActivity() {
		return this;
	}

	private void setupList() {
        // The key matches the one ReprintActivity.search uses for a number search. If the intent
        // has no extras bundle, this line throws.
        ArrayList<NumberHistory> numberHistoryHolder = getIntent().getExtras().getParcelableArrayList("ReprintActivity.numberHistoryHolder");
        selectedUsername = (String) getIntent().getSerializableExtra("selectedUsername");
        OrderSummaryAdapter adapter = new OrderSummaryAdapter(this, this, numberHistoryHolder);
        list = (ListView) findViewById(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new OrderSummaryItemClickListener(this));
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
                // Menu.FIRST is the return-to-menu item. Finishing this activity keeps it off the
                // back stack.
                Intent intent = new Intent(OrderSummaryListActivity.this, MenuActivity.class);
                startActivity(intent);
                finish();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, including unknown ones, so the selection always counts as
        // handled.
        return true;
    }

}
