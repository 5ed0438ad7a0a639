/*
 * Lists bet detail entries and fetches the detail of one chosen entry. onCreate reads the search
 * context from the intent. loadBetDetails then either parses displayResult into BetDetail items
 * and caches them in ApplicationData or reuses a cached list, and binds them to the list view.
 * Clicks go to BetDetailItemClickListener. queryBetDetail posts the member, currency and order id
 * of selectedBetDetail to the viewBetDetail endpoint and reports the outcome to BetDetailHandler
 * through a Message.
 */
package com.sk.activity.history;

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
import com.sk.activity.model.BetDetail;
import com.sk.utils.ApplicationData;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BetHistoryBetDetailResultActivity extends BaseActivity {
    ListView resultList;

    /**
     * Holds the entries from the intent, separated by @@; a successful queryBetDetail replaces it
     * with the server's detail text.
     */
    String displayResult;

    String selectedUsername;

    String selectedDrawBetDate;

    String drawDate;

    String currency;

    String searchText;

    /**
     * Must be non-null when queryBetDetail runs, since its order id goes into the request.
     */
    BetDetail selectedBetDetail = null;

    private List betDetails = null;

    protected Handler handler = new BetDetailHandler(this);

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bet_detail_result);
        setTitle(R.string.view_bet_detail);

        // Extras are read first because loadBetDetails parses displayResult.
        readIntentExtras();

        resultList = (ListView)findViewById(android.R.id.list);

        loadBetDetails();
        resultList.setOnItemClickListener(new BetDetailItemClickListener(this));

        enableHomeButton();
    }

    private void readIntentExtras() {
        // Each absent extra is left null.
        displayResult = (String)getIntent().getSerializableExtra("displayResult");
        selectedUsername = (String)getIntent().getSerializableExtra("selectedUsername");
        drawDate = (String)getIntent().getSerializableExtra("drawDate");
        currency = (String)getIntent().getSerializableExtra("currency");
        searchText = (String)getIntent().getSerializableExtra("searchText");
        selectedDrawBetDate = (String)getIntent().getSerializableExtra("selectedDrawBetDate");
    }

    private void loadBetDetails() {
        betDetails = new ArrayList();
        if (ApplicationData.getInstance().getBetDetails() == null) {
            // Entries are separated by "@@", and each entry's order id is the text before "*".
            // The list is stored even when it is empty.
            List details = StringUtils.split(displayResult, "@@");
            if (details != null) {
                Iterator it = details.iterator();
                while (it.hasNext()) {
                    String detail = (String)it.next();
                    String orderId = org.apache.commons.lang3.StringUtils.substringBefore(detail, "*");
                    betDetails.add(new BetDetail(orderId, detail));
                }
            }
            ApplicationData.getInstance().setBetDetailList(betDetails);
        } else {
            betDetails = ApplicationData.getInstance().getBetDetails();
        }
        bindResultList();
    }

    private void bindResultList() {
        BetDetailAdapter adapter = new BetDetailAdapter(this, this, betDetails);
        if (resultList != null) {
            resultList.setAdapter(adapter);
        }
    }

    public void queryBetDetail() {
        Map map = new HashMap();
        map.put("pid", selectedUsername);
        map.put("crc", currency);
        map.put("orderId", selectedBetDetail.getOrderId());
        // idx is sent empty for this request.
        map.put("idx", "");

        String errorMsg = null;
        Message message = Message.obtain();
        Bundle data = new Bundle();
        try {
            String url =
                ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/viewBetDetail";
            String response = NetworkManager.post(url, map);
            // The first field is a status: 1 means the second field is the detail, 0 means it is
            // an error message, and anything else reports a network failure. A status with no
            // second field throws inside the try and also ends as a network failure.
            List results = StringUtils.split(response, ";");
            if ((results.size() > 0)
                && ((((String)results.get(0)).equals("1")) || (((String)results.get(0))
                    .equals("0")))) {
                if ("1".equals((String)results.get(0))) {
                    displayResult = (String)results.get(1);
                } else {
                    errorMsg = (String)results.get(1);
                }
            } else {
                errorMsg = getResources().getString(R.string.error_network_fail);
            }

        } catch (Exception e) {
            Log.e("BetHistoryBetDetailResultActivity", e.getMessage(), e);
            errorMsg = getResources().getString(R.string.error_network_fail);
        }

        // what stays 0 with an empty bundle on success; 1 with errorMsg marks failure for the
        // handler.
        if (errorMsg != null) {
            message.what = 1;
            data.putString("errorMsg", errorMsg);
        }
        message.setData(data);
        handler.sendMessage(message);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens submenu 0, but only once onCreateOptionsMenu has stored the menu.
        if ((keyCode == KeyEvent.KEYCODE_MENU) && (menu != null)) {
            menu.performIdentifierAction(0, 0);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 opens MenuActivity and finishes this screen, home acts as back, and every id
        // returns true.
        switch (item.getItemId()) {
            case 1 :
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
        SubMenu exitMenu = menu.addSubMenu(0, 0, 0,
            getResources().getString(R.string.menu_title_exit));
        exitMenu.add(0, 1, 1, getResources().getString(R.string.menu_menu))
            .setIcon(R.drawable.menu);
        configureSubMenu(exitMenu);
        this.menu = menu;

        return super.onCreateOptionsMenu(menu);
    }
}
