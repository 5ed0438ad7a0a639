/*
 * Search form for reprinting a receipt. The user picks a member (their own account or a
 * sub-member), a currency, draw or bet date mode, and either a page number or a ticket number.
 * onCreate builds the views first and then the listeners, since the listeners attach to those
 * views. search posts the form to the searchV2 endpoint, parses the ';'-separated reply and sends
 * exactly one Message to ReprintHandler. A number list, a page list or errorMsg travels in the
 * message bundle, while a single page found is kept in this activity's fields instead. calendar
 * holds the one chosen date used by both the date label and the search.
 */
package com.sk.activity.reprint;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.BaseActivity;
import com.sk.activity.MenuActivity;
import com.sk.activity.model.NumberHistory;
import com.sk.activity.model.PageHistory;
import com.sk.model.SelectItem;
import com.sk.model.SubMember;
import com.sk.utils.ApplicationData;
import com.sk.utils.DateFormats;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReprintActivity extends BaseActivity {
    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity.
     */
    private Handler handler = new ReprintHandler(this);
    private Spinner userSpinner, currencySpinner;
    private RadioGroup drawBetRadioGroup;
    private SelectItem selectedUser, selectedCurrency;
    private Button submitButton;
    private EditText pageField, numberField;
    EditText drawBetDateField;
    /**
     * selectedPid is the pid actually sent by search. pageId, currency, orderEntry, orderStatus
     * and receiptContent hold a single-page result.
     */
    String selectedPid, pageId, currency;
    /**
     * Assigned in initListeners, so it stays null until onCreate has run.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = null;
    /**
     * Starts at the current date and time. updateDrawBetDateLabel and search both read this same
     * instance.
     */
    Calendar calendar = Calendar.getInstance();
    String orderEntry = null;
    String orderStatus = null;
    String receiptContent = null;
    boolean searchDone = false;
    boolean voidMode = false;

    private void initViews() {
        drawBetRadioGroup = (RadioGroup) findViewById(R.id.radio_group_draw_bet_date);
        // A negative id means no button is checked. The first child becomes the default, and
        // getDateMode reads index 0 as draw date.
        if (drawBetRadioGroup.getCheckedRadioButtonId() < 0) {
            drawBetRadioGroup.check(drawBetRadioGroup.getChildAt(0).getId());
        }

        List<SelectItem> userList = new ArrayList<SelectItem>();
        // The logged-in user is always the first entry, so spinner index 0 is the user's own
        // account.
        userList.add(new SelectItem(ApplicationData.getInstance().getUserId(), ApplicationData.getInstance().getUserName()));
        List<SubMember> subMemberList = ApplicationData.getInstance().getSubMembers();
        if (subMemberList != null) {
            for(SubMember subMember : subMemberList) {
                userList.add(new SelectItem(subMember.getMemberCode(), subMember.formatLabel(false)));
            }
        }
        ArrayAdapter<SelectItem> userArrayAdapter = new ArrayAdapter<SelectItem>(this, android.R.layout.simple_spinner_item, userList);
        userArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        userSpinner = (Spinner) findViewById(R.id.cbb_user);
        userSpinner.setAdapter(userArrayAdapter);
        // selectedUser is set only by search, so on a fresh create it is null and the spinner
        // stays at index 0. Otherwise the loop restores the last searched user by id, and falls
        // back to 0 if that id is no longer in the list.
        if (selectedUser != null) {
            int numItems = userArrayAdapter.getCount();
            int selectedIndex = 0;
            for (int i = 0; i < numItems; i++) {
                if (userArrayAdapter.getItem(i).getId().equals(selectedUser.getId())) {
                    selectedIndex = i;
                    break;
                }
            }
            userSpinner.setSelection(selectedIndex);
        }

        List<SelectItem> currencyList = new ArrayList<SelectItem>();
        List<String> availableCurrencies = ApplicationData.getInstance().getAvailableCurrencies();
        if (availableCurrencies != null) {
            // The "all" entry with an empty id is added only when a currency list exists. With a
            // null list the spinner is empty and search sends crc as "".
            currencyList.add(new SelectItem("", getResources().getString(R.string.label_all)));
            for(String item : availableCurrencies) {
                currencyList.add(new SelectItem(item, item));
            }
        }
        ArrayAdapter<SelectItem> currencyArrayAdapter = new ArrayAdapter<SelectItem>(this, android.R.layout.simple_spinner_item, currencyList);
        currencyArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currencySpinner = (Spinner) findViewById(R.id.cbb_currency);
        currencySpinner.setAdapter(currencyArrayAdapter);
        // Restores the last searched currency by id in the same way, with 0 as the fallback.
        if (selectedCurrency != null) {
            int numItems = currencyArrayAdapter.getCount();
            int selectedIndex = 0;
            for (int i = 0; i < numItems; i++) {
                if (currencyArrayAdapter.getItem(i).getId().equals(selectedCurrency.getId())) {
                    selectedIndex = i;
                    break;
                }
            }
            currencySpinner.setSelection(selectedIndex);
        }

        drawBetDateField = (EditText) findViewById(R.id.txt_drawbet_date);
        pageField = (EditText) findViewById(R.id.txt_page);
        numberField = (EditText) findViewById(R.id.txt_number);
        // Pre-fills the page field with the latest page number stored in ApplicationData.
        pageField.setText(ApplicationData.getInstance().getLastestPageNo());
        submitButton = (Button) findViewById(R.id.btn_submit);

        // Must run after drawBetDateField is looked up above. It shows the calendar's starting
        // date.
        updateDrawBetDateLabel();

        enableHomeButton();
    }

    private void initListeners() {
        // Built before the touch listener so the date picker has a listener when it opens.
        dateSetListener = new ReprintDateSetListener(this);
        drawBetDateField.setOnTouchListener(new ReprintDateTouchListener(this));

        submitButton.setOnClickListener(new ReprintSearchClickListener(this));
    }

    final void updateDrawBetDateLabel() {
        Log.d("ReprintActivity", "update drawBetDate label");
        drawBetDateField.setText(DateFormats.formatDefault(calendar.getTime()));
    }

    /**
     * Exactly one of page and ticket number may be given. Both blank shows the empty-page alert.
     * Both non-empty shows the either-one alert. The second check uses isNotEmpty, not isNotBlank,
     * so page "  " with number "5" is rejected by it, while page "  " with an empty number is
     * rejected by the first check.
     */
    final boolean validateInput() {
        boolean valid = true;
        String pageNumberStr = pageField.getText().toString();
        String ticketNumberStr = numberField.getText().toString();

        if(org.apache.commons.lang3.StringUtils.isBlank(pageNumberStr) && org.apache.commons.lang3.StringUtils.isBlank(ticketNumberStr)){
            showMessage(this, R.string.alert_dialog_title, R.string.error_empty_page_number);
            valid = false;
        }
        if(valid && org.apache.commons.lang3.StringUtils.isNotEmpty(pageNumberStr) && org.apache.commons.lang3.StringUtils.isNotEmpty(ticketNumberStr)){
            showMessage(this, R.string.alert_dialog_title, R.string.error_empty_either_page_number);
            valid = false;
        }
        return valid;
    }

    private String getDateMode() {
        // Position of the checked button within the group. Index 0 gives DRAW_DATE, and any other
        // index, including -1 when no child matches, gives BET_DATE.
        int index = drawBetRadioGroup.indexOfChild(findViewById(drawBetRadioGroup.getCheckedRadioButtonId()));
        return index == 0 ? "DRAW_DATE" : "BET_DATE";
    }

    public void search() {
        String pageNumberStr = pageField.getText().toString();
        String ticketNumberStr = numberField.getText().toString();
        // Only a ticket number given: search by number instead of page
        boolean numberSearch = pageNumberStr.equals("") && !ticketNumberStr.equals("");

        // Stored in fields so that initViews can restore these choices if the views are built
        // again.
        selectedUser = (SelectItem) userSpinner.getSelectedItem();
        selectedCurrency = (SelectItem) currencySpinner.getSelectedItem();
        String currencyStr = "";
        if (selectedCurrency != null) {
            currencyStr = selectedCurrency.getId();
        }

        // Any other member's id is sent as pid. A null selection or the user's own id sends the
        // logged-in user id.
        if (selectedUser != null && !selectedUser.getId().equals(ApplicationData.getInstance().getUserId())) {
            selectedPid = selectedUser.getId();
        } else {
            selectedPid = ApplicationData.getInstance().getUserId();
        }

        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("pid", selectedPid);
        // defaultString turns a null currency id into "".
        parameters.put("crc", org.apache.commons.lang3.StringUtils.defaultString(currencyStr, ""));
        // Only one of bd and dd carries the date, URL-encoded in yyyy-MM-dd form; the other is
        // sent empty. Draw mode fills dd, and bet mode fills bd.
        if ("DRAW_DATE".equals(getDateMode())) {
            parameters.put("bd", "");
            parameters.put("dd", StringUtils.urlEncode(DateFormats.formatWithPattern(calendar.getTime(), "yyyy-MM-dd")));
        } else {
            parameters.put("bd", StringUtils.urlEncode(DateFormats.formatWithPattern(calendar.getTime(), "yyyy-MM-dd")));
            parameters.put("dd", "");
        }
        parameters.put("pn", pageNumberStr);
        parameters.put("no", ticketNumberStr);
        // vr=1 goes with every search, as it does with the receipt request in
        // OrderSummaryListActivity.
        parameters.put("vr", "1");

        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        // Stays null on success. The message then keeps what 0 from Message.obtain.
        String errorMsg = null;
        try {
            String result = NetworkManager.post(ApplicationData.getInstance().getProcessUrl() + "/vboss/mobile/searchV2", parameters);
            Log.d("ReprintActivity", "resultList : " + result);
            List<String> returnList = StringUtils.split(result, ";");
            // A first token of "1" means results and "0" means a server error whose text is token
            // 1. Anything else, including an empty reply, is treated as a network failure.
            if(returnList.size() > 0 && (returnList.get(0).equals("1") || returnList.get(0).equals("0"))) {
                if ("1".equals(returnList.get(0))) {
                    if (numberSearch) {
                        // Number results are in token 2, entries are separated by "@@", and fields
                        // by "*". Example: "a*b@@c*d" gives two NumberHistory entries, and blank
                        // pieces are skipped. An entry with fewer than two fields throws in get
                        // and ends in the catch.
                        List<String> numberList = StringUtils.split(returnList.get(2), "@@");
                        ArrayList<NumberHistory> numberHistoryHolder = new ArrayList<NumberHistory>();
                        for (String str : numberList) {
                            if(!str.trim().equals("")) {
                                List<String> numberDetailsList = StringUtils.split(str, "*");
                                numberHistoryHolder.add(new NumberHistory(numberDetailsList.get(0), numberDetailsList.get(1)));
                            }
                        }
                        bundle.putParcelableArrayList("ReprintActivity.numberHistoryHolder", numberHistoryHolder);
                    } else {
                        // Page results are in token 1, entries are separated by "@@" and fields by
                        // "|". Each entry needs six fields, or get throws and the catch reports a
                        // network failure.
                        List<String> pageList = StringUtils.split(returnList.get(1), "@@");
                        ArrayList<PageHistory> pageHistoryHolder = new ArrayList<PageHistory>();
                        for (String str : pageList) {
                            if(!str.trim().equals("")) {
                                List<String> pageDetailsList = StringUtils.split(str, "|");
                                pageHistoryHolder.add(new PageHistory(
                                        pageDetailsList.get(0),
                                        pageDetailsList.get(1),
                                        pageDetailsList.get(2),
                                        pageDetailsList.get(3),
                                        pageDetailsList.get(4),
                                        pageDetailsList.get(5))
                                );
                            }
                        }

                        // A single page is kept in fields and no list goes into the bundle. Any
                        // other count, none included, is passed on as a list.
                        if (pageHistoryHolder.size() == 1) {
                            // The single entry's id, receipt content, entry, status and currency
                            // are copied into this activity's fields.
                            this.pageId = pageHistoryHolder.get(0).id;
                            this.receiptContent = pageHistoryHolder.get(0).receiptContent;
                            this.orderEntry = pageHistoryHolder.get(0).orderEntry;
                            this.orderStatus = pageHistoryHolder.get(0).status;
                            this.currency = pageHistoryHolder.get(0).currency;
                        } else {
                            bundle.putParcelableArrayList("ReprintActivity.pageHistoryHolder", pageHistoryHolder);
                        }
                    }
                } else {
                    // For a "0" reply, token 1 is the server's error text and is shown as is.
                    errorMsg = returnList.get(1);
                }
            } else {
                errorMsg = getResources().getString(R.string.error_network_fail);
            }
        } catch (Exception e) {
            // Any exception, including a reply too short for the get calls above, becomes the
            // network-failure message.
            Log.e("ReprintActivity", e.getMessage(), e);
            errorMsg = getResources().getString(R.string.error_network_fail);
        }

        if(errorMsg != null) {
            // What 1 marks failure. The page or number list is not added on this path.
            msg.what = 1;
            bundle.putString("errorMsg", errorMsg);
        }

        msg.setData(bundle);
        handler.sendMessage(msg);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.reprint);
        setTitle(R.string.view_reprint);
        // initViews must run first because initListeners uses drawBetDateField and submitButton,
        // which it assigns.
        initViews();
		initListeners();
	}

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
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
                // Menu.FIRST goes back to the main menu and finishes this form.
                Intent intent = new Intent(ReprintActivity.this, MenuActivity.class);
                startActivity(intent);
                finish();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

}
