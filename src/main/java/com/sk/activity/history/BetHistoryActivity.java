/*
 * Builds the bet history search form and starts searches from it. initViews fills four inputs: a
 * member spinner with the logged-in user followed by any sub-members, and a currency spinner with
 * an All entry followed by each currency. It also sets a draw or bet date choice that starts on
 * the first radio button, and a date field backed by the shared calendar. The page and SMS buttons
 * call readSearchInputs on the UI thread, then run buildSearchParams and the inherited search on a
 * new thread. The date listeners change calendar and call showDrawDate, and a picked contact
 * returns through onActivityResult to fill the search text.
 */
package com.sk.activity.history;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Spinner;


import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.MenuActivity;
import com.sk.model.SelectItem;
import com.sk.model.SubMember;
import com.sk.utils.ApplicationData;
import com.sk.utils.ContactsHelper;
import com.sk.utils.DateFormats;
import com.sk.utils.StringUtils;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Search form for bet history. readSearchInputs copies the inputs into inherited fields, and
 * buildSearchParams reads those fields to build the request.
 */
public class BetHistoryActivity extends BetHistoryBaseActivity {
    /**
     * Shows the calendar through showDrawDate; touching it opens the date picker instead of
     * editing the text.
     */
    private EditText drawBetDateText;

    private RadioGroup drawBetDateGroup;

    private EditText searchText;

    private Spinner currencySpinner;

    private Spinner userSpinner;

    private Button pageButton;

    private ImageButton contactButton;

    private Button smsButton;

    /**
     * Set by readSearchInputs; when it is non-null, initViews moves the user spinner back to the
     * item with the same id.
     */
    private SelectItem selectedUser;

    private SelectItem selectedCurrency;

    /**
     * Created in bindListeners and read by DatePickerTouchListener when it opens the dialog, so
     * bindListeners must have run before the first touch.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = null;

    /**
     * Holds the chosen date and starts at the current time; DrawDateSetListener changes only its
     * year, month and day.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * Registered through setHandler in initViews.
     */
    private Handler handler = new BetHistorySearchHandler(this);

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bet_history);
        setTitle(R.string.view_bet_history);

        // initViews must run first, because bindListeners attaches listeners to the views it looks
        // up.
        initViews();
        bindListeners();
    }

    private void initViews() {
        drawBetDateGroup = (RadioGroup)findViewById(R.id.radio_group_draw_bet_date);
        // A negative id means no button is checked, so the first child is checked and the form
        // starts in draw date mode.
        int checked = drawBetDateGroup.getCheckedRadioButtonId();
        if (checked < 0) {
            drawBetDateGroup.check(drawBetDateGroup.getChildAt(0).getId());
        }

        List members = new ArrayList();
        members.add(new SelectItem(ApplicationData.getInstance().getUserId(),
            ApplicationData.getInstance().getUserName()));

        // A null sub-member list leaves the logged-in user as the only entry.
        List subMembers = ApplicationData.getInstance().getSubMembers();
        if (subMembers != null) {
            Iterator it = subMembers.iterator();
            while (it.hasNext()) {
                SubMember subMember = (SubMember)it.next();
                members.add(new SelectItem(subMember.getMemberCode(), subMember.formatLabel(false)));
            }
        }
        ArrayAdapter memberAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
            members);
        memberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        userSpinner = (Spinner)findViewById(R.id.cbb_user);
        userSpinner.setAdapter(memberAdapter);
        // Finds the item whose id equals the remembered one; with no match the spinner falls back
        // to index 0.
        if (selectedUser != null) {
            int count = memberAdapter.getCount();
            int selection = 0;
            for (int i = 0; i < count; i++) {
                if (((SelectItem)memberAdapter.getItem(i)).getId().equals(selectedUser.getId())) {
                    selection = i;
                    break;
                }
            }
            userSpinner.setSelection(selection);
        }

        List currencies = ApplicationData.getInstance().getAvailableCurrencies();
        List currencyItems = new ArrayList();
        // With no currencies the adapter stays empty and the spinner has no selection, so
        // readSearchInputs sends an empty code, the same id the All entry uses.
        if (currencies != null && !currencies.isEmpty()) {
            // Add 'All' item
            currencyItems.add(new SelectItem("", getResources().getString(R.string.label_all)));
            Iterator it = currencies.iterator();
            while (it.hasNext()) {
                String currency = (String)it.next();
                currencyItems.add(new SelectItem(currency, currency));
            }
        }

        ArrayAdapter currencyAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
            currencyItems);
        currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currencySpinner = (Spinner)findViewById(R.id.cbb_currency);
        currencySpinner.setAdapter(currencyAdapter);
        if (selectedCurrency != null) {
            int count = currencyAdapter.getCount();
            int selection = 0;
            for (int i = 0; i < count; i++) {
                if (((SelectItem)currencyAdapter.getItem(i))
                    .getId()
                    .equals(selectedCurrency.getId())) {
                    selection = i;
                    break;
                }
            }
            currencySpinner.setSelection(selection);
        }

        drawBetDateText = (EditText)findViewById(R.id.txt_drawBetDate);
        searchText = (EditText)findViewById(R.id.txt_search);
        contactButton = (ImageButton)findViewById(R.id.imgBtnSms);
        contactButton.setOnClickListener(new ContactPickClickListener(this));
        pageButton = (Button)findViewById(R.id.btn_page);
        smsButton = (Button)findViewById(R.id.btn_sms);
        // Shows the calendar's starting value, the current date.
        showDrawDate();
        setHandler(handler);

        enableHomeButton();
    }

    private void bindListeners() {
        dateSetListener = new DrawDateSetListener(this);

        drawBetDateText.setOnTouchListener(new DatePickerTouchListener(this));
        pageButton.setOnClickListener(new PageSearchClickListener(this));
        smsButton.setOnClickListener(new SmsSearchClickListener(this));
    }

    /**
     * Run this on the UI thread before a search thread starts, because buildSearchParams reads
     * only these fields.
     */
    final void readSearchInputs() {
        selectedUser = (SelectItem)userSpinner.getSelectedItem();
        // With no user selected, memberId keeps its previous value.
        if (selectedUser != null) {
            memberId = selectedUser.getId();
        }

        selectedDrawBetDate = StringUtils.urlEncode(DateFormats.formatWithPattern(
            calendar.getTime(), "yyyy-MM-dd"));
        selectedCurrency = (SelectItem)currencySpinner.getSelectedItem();
        if (selectedCurrency == null) {
            currencyCode = "";
        } else {
            currencyCode = selectedCurrency.getId();
        }
        // Stored as DRAW_DATE or BET_DATE, the strings that buildSearchParams compares against.
        dateMode = getDrawBetDateMode();
        searchInput = searchText.getEditableText().toString();
    }

    /**
     * Only SMS mode is checked; any other mode passes. When the field text is blank,
     * an alert is shown and false stops the search.
     */
    final boolean validateSmsSearch(String searchMode) {
        // isBlank also treats text made only of whitespace as empty.
        if ("SMS_SEARCH_MODE".equals(searchMode)) {
            if (org.apache.commons.lang3.StringUtils.isBlank(searchText.getText().toString())) {
                showMessage(this, R.string.alert_dialog_title, R.string.error_empty_sms);
                return false;
            }
        }
        return true;
    }

    /**
     * Display only; the value sent to the server is formatted separately in readSearchInputs with
     * the yyyy-MM-dd pattern.
     */
    final void showDrawDate() {
        drawBetDateText.setText(DateFormats.formatDefault(calendar.getTime()));
    }

    /**
     * If no button is checked, findViewById gets -1 and returns null, so indexOfChild gives -1 and
     * the mode is BET_DATE.
     */
    private String getDrawBetDateMode() {
        // The first radio button selects the draw date, any other the bet date
        return drawBetDateGroup.indexOfChild(findViewById(drawBetDateGroup.getCheckedRadioButtonId())) == 0
            ? "DRAW_DATE"
            : "BET_DATE";
    }

    /**
     * pid, crc, idx and vr are always set, plus exactly one of dd or bd and one of pn or sms. For
     * example, PAGE_SEARCH_MODE with dateMode DRAW_DATE, pageNumber 1 and text abc gives pid, dd,
     * crc, idx 1, vr 1 and pn abc, while SMS_SEARCH_MODE would send abc under sms instead.
     */
    final Map buildSearchParams(String searchMode) {
        Map map = new HashMap();

        map.put("pid", memberId);
        if ("DRAW_DATE".equals(dateMode)) {
            map.put("dd", StringUtils.urlEncode(selectedDrawBetDate));
        } else {
            map.put("bd", StringUtils.urlEncode(selectedDrawBetDate));
        }
        map.put("crc", currencyCode);
        // pageNumber comes from the base class and is not changed here.
        map.put("idx", String.valueOf(pageNumber));
        map.put("vr", "1");

        if ("PAGE_SEARCH_MODE".equals(searchMode)) {
            map.put("pn", searchInput);
        } else if ("BET_DETAIL_SEARCH_MODE".equals(searchMode)) {
            map.put("pn", searchInput);
        } else {
            map.put("sms", searchInput);
        }

        return map;
    }

    /**
     * Request code 1001 matches ContactPickRunnable. The field is overwritten only when the
     * number is not blank; otherwise it keeps its text.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored, and any other request code falls through the switch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // contact picked for the search field
                case 1001 :
                    // The picked contact URI ends in the contact id, which is used to look up a
                    // number of mobile type.
                    Uri contactData = data.getData();
                    String contactId = contactData.getLastPathSegment();

                    String phoneNumber = ContactsHelper.queryPhoneNumber(this, contactId, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                    if (org.apache.commons.lang3.StringUtils.isNotBlank(phoneNumber)) {
                        searchText.setText(phoneNumber);
                    }
                    break;
            }
        }
    }

    /**
     * The menu key opens the submenu with id 0, and only once
     * onCreateOptionsMenu has stored the menu.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_MENU) && (menu != null)) {
            menu.performIdentifierAction(0, 0);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Id 1 is the main menu item from onCreateOptionsMenu; it opens MenuActivity and finishes this
     * screen. The home button acts as back, and true is returned for every id, handled or not.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // Clearing first keeps items from doubling when the menu is rebuilt.
        menu.clear();
        // Id 0 is the submenu that onKeyUp opens with the menu key.
        SubMenu exitMenu = menu.addSubMenu(0, 0, 0,
            getResources().getString(R.string.menu_title_exit));
        exitMenu.add(0, 1, 1, getResources().getString(R.string.menu_menu))
            .setIcon(R.drawable.menu);
        configureSubMenu(exitMenu);
        // Stored so onKeyUp can open the submenu; until then the menu key goes to the superclass.
        this.menu = menu;

        return super.onCreateOptionsMenu(menu);
    }
}
