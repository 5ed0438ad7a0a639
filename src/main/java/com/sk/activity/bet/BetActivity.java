/*
 * Lets the user enter bet lines into a fixed column of BetEditText rows with a CustomKeyboard,
 * pick the user the bet is for, and send it. onCreate reads the currency, the preselected user and
 * any earlier order lines from the intent before setupViews fills the user spinner and seeds the
 * rows. Menu actions copy, paste and shift rows around currentEditText, indexing editTexts by row
 * position. submitBet posts the non-blank rows to the server and hands the outcome through the
 * handler to BetMessageHandler, which opens the receipt or shows an error.
 */
package com.sk.activity.bet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.ClipboardManager;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.BaseActivity;
import com.sk.activity.MenuActivity;
import com.sk.model.SelectItem;
import com.sk.model.SubMember;
import com.sk.utils.ApplicationData;
import com.sk.utils.ContactsHelper;
import com.sk.utils.EntryViewIds;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.sk.view.keyboard.CustomKeyboard;
import com.sk.widget.custom.BetEditText;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BetActivity
extends BaseActivity {
    private static final String TAG = "BetActivity";
    private EditText smsEditText;
    private ImageButton contactButton;
    /**
     * Rows in EntryViewIds order; bindEditTexts sets each row's index to its position here, and
     * the shift, remove and paste code relies on that.
     */
    List editTexts;
    Spinner userSpinner;
    ScrollView scrollView;
    /**
     * Order id from the last successful submitBet reply; BetMessageHandler forwards it to the
     * receipt screen.
     */
    String orderId;
    /**
     * Starts as the intent's selectedUsername and preselects the spinner; submitBet overwrites it
     * with the id the bet was placed for.
     */
    String selectedUsername;
    private String selectedSmsNo;
    private String currency;
    /**
     * Head and tail lines seeded into rows 0 and 1; both stay null when earlier order entries are
     * reused.
     */
    private String formatHead = null;
    private String formatTail = null;
    CustomKeyboard keyboard;
    /**
     * Row that paste and the up and down items work from; setupViews points it at row 1.
     */
    BetEditText currentEditText = null;
    /**
     * Built along with the activity on the thread that creates it, so submitBet's result message
     * is handled on that thread.
     */
    private Handler handler = new BetMessageHandler(this);
    /**
     * Lines of an earlier order from the orderEntryList extra; when present, they seed the rows
     * instead of a head and tail.
     */
    private ArrayList orderEntries;
    private String footer;
    /**
     * Spinner item the bet is for; submitBet reloads it from the spinner before each send.
     */
    SelectItem selectedUser;

    /**
     * Linear search of the app's sub-members for an exact, case-sensitive member code, where the
     * first match wins. Returns null for a blank code, a missing sub-member list or no match.
     */
    SubMember findUserByName(String memberCode) {
        if (!org.apache.commons.lang3.StringUtils.isBlank(memberCode)) {
            List list = ApplicationData.getInstance().getSubMembers();
            if (list != null) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    SubMember subMember = (SubMember)iterator.next();
                    if (!subMember.getMemberCode().equals(memberCode)) continue;
                    return subMember;
                }
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * Wires every row named by EntryViewIds, in that order, and seeds row i with list item i while
     * the list lasts; later rows keep their text and extra items are dropped. Rows 0 and 1 get
     * BetTouchListener and the rest get BetCursorTouchListener, while every row gets key, focus
     * and text listeners. It replaces editTexts and returns it. Example: a two-item list of head
     * and tail fills rows 0 and 1 only.
     */
    private List bindEditTexts(List list) {
        int[] viewIds = EntryViewIds.getEntryViewIds();
        this.editTexts = new ArrayList();
        int size = list.size();
        int index = 0;
        for (int viewId : viewIds) {
            BetEditText betEditText = (BetEditText)this.findViewById(viewId);
            betEditText.setIndex(index);
            if (index == 0 || 1 == index) {
                betEditText.setOnTouchListener(new BetTouchListener(this));
            } else {
                betEditText.setOnTouchListener(new BetCursorTouchListener(this));
            }
            betEditText.setCursorVisible(true);
            betEditText.setOnKeyListener(new BetKeyListener(this));
            betEditText.setOnFocusChangeListener(new BetFocusListener(this));
            betEditText.addTextChangedListener(new BetTextWatcher(this));
            if (size > index) {
                betEditText.setText((String)list.get(index));
            }
            this.editTexts.add(betEditText);
            ++index;
        }
        return this.editTexts;
    }

    /**
     * Moves each row from fromIndex onward down one place, losing the last row's text and leaving
     * row fromIndex empty. It walks from the bottom up so each row is copied before it is
     * overwritten. Example: rows [A,B,C] with fromIndex 1 become [A,"",B].
     */
    private void shiftDigitsDown(int fromIndex) {
        int size = this.editTexts.size();
        for (int position = size - 1; position >= fromIndex; --position) {
            if (position == fromIndex) {
                ((BetEditText)this.editTexts.get(position)).setText("");
                continue;
            }
            int previous = position - 1;
            ((BetEditText)this.editTexts.get(position)).setText(((BetEditText)this.editTexts.get(previous)).getText().toString());
        }
    }

    /**
     * Needs setContentView and the intent fields to be done first, as onCreate does, because it
     * looks up views in the bet layout and uses currency, selectedUsername and orderEntries.
     */
    private void setupViews() {
        this.keyboard = new CustomKeyboard(this, R.xml.keyboard);
        this.keyboard.showKeyboard();
        this.smsEditText = (EditText)this.findViewById(R.id.txt_sms);
        this.contactButton = (ImageButton)this.findViewById(R.id.imgContactBtn);
        this.scrollView = (ScrollView)this.findViewById(R.id.scrollView);
        ArrayList<SelectItem> userItems = new ArrayList<SelectItem>();
        // Only PL and SP users get an entry of their own, placed first and labelled with their
        // name and bet format.
        if ("PL".equals(ApplicationData.getInstance().getCurrentUserType()) || "SP".equals(ApplicationData.getInstance().getCurrentUserType())) {
            SelectItem ownItem = new SelectItem(ApplicationData.getInstance().getUserId(), String.valueOf(ApplicationData.getInstance().getUserName()) + " - (" + ApplicationData.getInstance().getBetFormat() + ")");
            userItems.add(ownItem);
        }
        List subMembers = ApplicationData.getInstance().getSubMembers();
        if (subMembers != null) {
            for (SubMember subMember : (List<SubMember>)subMembers) {
                // A sub-member is listed only if its items include this screen's currency.
                if (!subMember.getItems().contains(this.currency)) continue;
                SelectItem selectItem = new SelectItem(subMember.getMemberCode(), subMember.getDisplayLabel());
                userItems.add(selectItem);
            }
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, userItems);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.userSpinner = (Spinner)this.findViewById(R.id.cbb_user);
        this.userSpinner.setAdapter(arrayAdapter);
        // With no user chosen yet, the first item whose id equals selectedUsername becomes
        // selectedUser; no match leaves it null, so no selection is set below.
        if (this.selectedUser == null && org.apache.commons.lang3.StringUtils.isNotBlank(this.selectedUsername) && !userItems.isEmpty()) {
            Iterator iterator = userItems.iterator();
            while (iterator.hasNext()) {
                SelectItem selectItem = (SelectItem)iterator.next();
                if (!this.selectedUsername.equals(selectItem.getId())) continue;
                this.selectedUser = selectItem;
                break;
            }
        }
        if (this.selectedUser != null) {
            int count = arrayAdapter.getCount();
            int position = 0;
            while (position < count && !((SelectItem)arrayAdapter.getItem(position)).getId().equals(this.selectedUser.getId())) {
                ++position;
            }
            // falls back to the first entry when the selected user is not listed
            if (position >= count) {
                position = 0;
            }
            this.userSpinner.setSelection(position);
        }
        ArrayList<String> entries = new ArrayList<String>();
        ApplicationData applicationData = ApplicationData.getInstance();
        Log.d("BetActivity", "appData.getBuyFormat() : " + applicationData.getBuyFormat());
        // Earlier order lines are used as they are, and formatHead and formatTail stay unset.
        if (this.orderEntries != null) {
            entries = this.orderEntries;
            if (!"#".equals(applicationData.getBuyFormat())) {
                entries.set(0, entries.get(0));
            }
        } else {
            Log.d("BetActivity", "appData.getBuyFormat() : " + applicationData.getBuyFormat());
            // With the "#" buy format, the head is "#" plus the day of month of
            // the default draw date, e.g. "#7" for the 7th, and the tail is "+". Any other format
            // uses "D" and "#".
            if ("#".equals(applicationData.getBuyFormat())) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(applicationData.getDefaultDrawDate());
                this.formatHead = "#" + calendar.get(Calendar.DAY_OF_MONTH);
                this.formatTail = "+";
            } else {
                this.formatHead = "D";
                this.formatTail = "#";
            }
            entries.add(this.formatHead);
            entries.add(this.formatTail);
        }
        this.contactButton.setOnClickListener(new ContactPickClickListener(this));
        this.smsEditText.setOnFocusChangeListener(new KeyboardFocusListener(this));
        this.editTexts = this.bindEditTexts(entries);
        // The cursor goes to the end of row 1, which becomes currentEditText, so the menu actions
        // start from row 1.
        BetEditText betEditText = (BetEditText)this.editTexts.get(1);
        betEditText.setSelection(betEditText.length());
        this.currentEditText = betEditText;
        this.enableHomeButton();
    }

    /**
     * Moves every row from fromIndex onward up one place, overwriting row fromIndex-1, and clears
     * the last row. For example, rows [A,B,C] with fromIndex 1 become [B,C,""]. Row 0 has no row
     * above it, so nothing moves then.
     */
    private void removeDigitAt(int fromIndex) {
        if (fromIndex < 1) {
            return;
        }
        int size = this.editTexts.size();
        for (int position = fromIndex; position < size; ++position) {
            if (position == size - 1) {
                int previous = position - 1;
                ((BetEditText)this.editTexts.get(previous)).setText(((BetEditText)this.editTexts.get(position)).getText().toString());
                ((BetEditText)this.editTexts.get(position)).setText("");
                continue;
            }
            int previous = position - 1;
            ((BetEditText)this.editTexts.get(previous)).setText(((BetEditText)this.editTexts.get(position)).getText().toString());
        }
    }

    /**
     * Writes clipboard lines into consecutive rows from currentEditText's row down; rows above it
     * are untouched and lines past the last row are dropped. "<br>" markers are deleted first
     * rather than turned into breaks, and split drops trailing empty lines. Example: with current
     * row 2, the text "a\nb\n" puts a in row 2 and b in row 3.
     */
    private void pasteDigits(String content) {
        if (content.indexOf("<br>") != -1) {
            content = content.replaceAll("<br>", "");
            Log.d("TEST3", Integer.toString(this.currentEditText.getIndex()));
        }
        String[] lines = content.split("\n");
        int lineIndex = 0;
        int position = 0;
        Iterator iterator = this.editTexts.iterator();
        while (iterator.hasNext()) {
            BetEditText betEditText = (BetEditText)iterator.next();
            if (lines.length > lineIndex && this.currentEditText.getIndex() <= position) {
                betEditText.setText(lines[lineIndex]);
                ++lineIndex;
            }
            ++position;
        }
    }

    /**
     * Builds the bet request from the rows, the chosen user, the currency and the SMS field, posts
     * it to the process URL's /vboss/mobile/bet path, and waits for the reply. The outcome is not
     * shown here: a Message whose what is 0 for success or 1 for error goes to the handler.
     */
    final void submitBet() {
        String content = this.getDigitsText();
        Map<String, String> params = new LinkedHashMap<String, String>();
        String playerId = "";
        // Betting for oneself, or with no spinner item, sends an empty pid while selectedUsername
        // still records the own user id; any other user's id goes into both.
        this.selectedUser = (SelectItem)this.userSpinner.getSelectedItem();
        if (this.selectedUser == null || this.selectedUser.getId().equals(ApplicationData.getInstance().getUserId())) {
            this.selectedUsername = ApplicationData.getInstance().getUserId();
        } else {
            this.selectedUsername = this.selectedUser.getId();
            playerId = this.selectedUsername;
        }
        // The LinkedHashMap keeps the parameters in this order. ct is the URL-encoded row text
        // from getDigitsText, and rm is the SMS field's text.
        params.put("crc", this.currency);
        params.put("pid", playerId);
        params.put("ct", StringUtils.urlEncode(content));
        params.put("rm", this.smsEditText.getText().toString());
        params.put("vr", "1");
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        String errorMessage = null;
        try {
            List list = StringUtils.split(NetworkManager.post(String.valueOf(ApplicationData.getInstance().getProcessUrl()) + "/vboss/mobile/bet", params), ";");
            int size = list.size();
            // The reply is split on ";" and must start with "1" for success or "0" for a server
            // error; anything else counts as a network failure. On "1", field 1 is the order id
            // and field 2 the receipt, followed by an optional non-blank SMS number in field 3 and
            // an optional latest page number in field 4. Example: "1;77;text" gives order 77 and
            // receipt text, with no SMS number or page. On "0", field 1 is the error text.
            if (size > 0 && (((String)list.get(0)).equals("1") || ((String)list.get(0)).equals("0"))) {
                if ("1".equals(list.get(0))) {
                    this.orderId = (String)list.get(1);
                    String receiptContent = (String)list.get(2);
                    if (size > 3) {
                        if (((String)list.get(3)).trim().length() > 0) {
                            bundle.putString("BetActivity.smsNo", ((String)list.get(3)).trim());
                        }
                        if (size > 4) {
                            ApplicationData.getInstance().setLastestPageNo((String)list.get(4));
                        }
                    }
                    bundle.putString("contentMsg", receiptContent);
                } else {
                    errorMessage = (String)list.get(1);
                }
            } else {
                errorMessage = this.getResources().getString(R.string.error_network_fail);
            }
        } catch (Exception exception) {
            // Any exception, whether from the post or from reading a missing reply field, becomes
            // the network-failure message.
            Log.e(TAG, exception.getMessage(), exception);
            errorMessage = this.getResources().getString(R.string.error_network_fail);
        }
        // Message.obtain leaves what at 0, so only an error switches it to 1.
        if (errorMessage != null) {
            message.what = 1;
            bundle.putString("errorMsg", errorMessage);
        }
        message.setData(bundle);
        this.handler.sendMessage(message);
    }

    /**
     * Joins the non-blank rows in row order, each followed by "\n" and keeping its untrimmed text;
     * whitespace-only rows are skipped, so gaps close up. Example: rows D, #, blank, 123 give
     * "D\n#\n123\n".
     */
    private String getDigitsText() {
        StringBuffer stringBuffer = new StringBuffer();
        Iterator iterator = this.editTexts.iterator();
        while (iterator.hasNext()) {
            BetEditText betEditText = (BetEditText)iterator.next();
            if (!betEditText.getText().toString().trim().equals("")) {
                stringBuffer.append(betEditText.getText().toString());
                stringBuffer.append("\n");
            }
        }
        if (this.footer != null && this.footer.length() > 0) {
            stringBuffer.append(this.footer);
            stringBuffer.append("\r\n");
        }
        return stringBuffer.toString();
    }

    /**
     * Same row join as getDigitsText but without the footer; the copy item puts the result on the
     * clipboard.
     */
    private String getCopyText() {
        StringBuffer stringBuffer = new StringBuffer();
        Iterator iterator = this.editTexts.iterator();
        while (iterator.hasNext()) {
            BetEditText betEditText = (BetEditText)iterator.next();
            if (!betEditText.getText().toString().trim().equals("")) {
                stringBuffer.append(betEditText.getText().toString());
                stringBuffer.append("\n");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Input type TYPE_NULL keeps the system keyboard from opening for this field, leaving input to
     * CustomKeyboard.
     */
    protected void hideKeyboard(EditText editText) {
        editText.setInputType(InputType.TYPE_NULL);
        InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Request 1001 is the contact pick, and its phone number fills the SMS field. Only RESULT_OK
     * is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001: {
                    // The picked contact's id is the last path segment of the returned URI; a
                    // blank mobile number leaves the field as it was.
                    String contactId = intent.getData().getLastPathSegment();
                    String phoneNumber = ContactsHelper.queryPhoneNumber(this, contactId, Phone.TYPE_MOBILE);
                    if (org.apache.commons.lang3.StringUtils.isNotBlank(phoneNumber)) {
                        this.smsEditText.setText(phoneNumber);
                        break;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d("BetActivity", "fuck");
        this.setContentView(R.layout.bet);
        Intent intent = this.getIntent();
        // A missing or empty currency extra falls back to the last currency used; a given one is
        // saved as the new last currency.
        this.currency = (String)intent.getSerializableExtra("currency");
        if (this.currency == null || this.currency.equals("")) {
            this.currency = ApplicationData.getInstance().getLastSelectedBetCurrency();
        } else {
            ApplicationData.getInstance().setLastSelectedBetCurrency(this.currency);
        }
        this.setTitle(String.valueOf(this.getResources().getText(R.string.view_bet)) + " (" + this.currency + ")");
        this.selectedUsername = (String)intent.getSerializableExtra("selectedUsername");
        this.selectedSmsNo = (String)intent.getSerializableExtra("selectedSmsNo");
        // orderEntryList may be absent, which leaves orderEntries null so that setupViews seeds a
        // head and tail.
        this.orderEntries = intent.getStringArrayListExtra("orderEntryList");
        this.setupViews();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    /**
     * Every action sits in submenu 0 with ids 1 to 5 (menu, copy, paste, up, down), which onKeyUp
     * opens from the hardware menu key through the saved menu field.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SubMenu subMenu = menu.addSubMenu(0, 0, 0, this.getResources().getString(R.string.menu_title_exit));
        subMenu.add(0, 1, 1, this.getResources().getString(R.string.menu_menu)).setIcon(R.drawable.menu);
        subMenu.add(0, 2, 2, this.getResources().getString(R.string.submenu_title_copy)).setIcon(R.drawable.document);
        subMenu.add(0, 3, 3, this.getResources().getString(R.string.submenu_title_paste)).setIcon(R.drawable.note);
        subMenu.add(0, 4, 4, this.getResources().getString(R.string.submenu_title_up)).setIcon(null);
        subMenu.add(0, 5, 5, this.getResources().getString(R.string.submenu_title_down)).setIcon(null);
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
        switch (menuItem.getItemId()) {
            // Leaves for the main menu and finishes this screen, so any unsent rows are lost.
            case 1: {
                Intent intent = new Intent(this, MenuActivity.class);
                this.startActivity(intent);
                this.finish();
                break;
            }
            case 2: {
                ClipboardManager clipboardManager = (ClipboardManager)this.getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setText(this.getCopyText());
                break;
            }
            case 3: {
                ClipboardManager clipboardManager = (ClipboardManager)this.getSystemService(CLIPBOARD_SERVICE);
                CharSequence clipText = clipboardManager.getText();
                // A clipboard without text does nothing; after a paste, the cursor is put back at
                // the end of row 1.
                if (clipText == null) {
                    break;
                }
                this.pasteDigits(clipText.toString());
                BetEditText betEditText = (BetEditText)this.editTexts.get(1);
                betEditText.setSelection(betEditText.length());
                Log.d("TEST2", clipText.toString());
                break;
            }
            case 4: {
                // Up: removeDigitAt pulls the current row and those below it up one place,
                // overwriting the row above. The system keyboard is then suppressed, and a new
                // CustomKeyboard is shown whose mode follows the length of the current row's
                // cleaned bet code.
                this.removeDigitAt(this.currentEditText.getIndex());
                this.hideKeyboard(this.currentEditText);
                this.keyboard = new CustomKeyboard(this, R.xml.keyboard);
                // Rows 0 and 1 always get the default mode. Other rows pick by length: a cleaned
                // code of 3 characters gives big mode, 4 gives small, 5 or 6 gives symbol, and any
                // other length keeps the default.
                if (this.currentEditText.getIndex() != 0 && 1 != this.currentEditText.getIndex()) {
                    String betCode = this.currentEditText.cleanBetCode(this.currentEditText.getText().toString());
                    if (betCode.length() == 3) {
                        this.keyboard.setBigMode(true);
                    } else if (betCode.length() == 4) {
                        this.keyboard.setSmallMode(true);
                    } else if (betCode.length() == 5 || betCode.length() == 6) {
                        this.keyboard.setSymbolMode(true);
                    }
                }
                this.keyboard.showKeyboard();
                break;
            }
            case 5: {
                // Down: shiftDigitsDown opens an empty row at the current position and pushes the
                // rest down; the keyboard is then rebuilt by the same length rule as Up.
                this.shiftDigitsDown(this.currentEditText.getIndex());
                this.hideKeyboard(this.currentEditText);
                this.keyboard = new CustomKeyboard(this, R.xml.keyboard);
                if (this.currentEditText.getIndex() != 0 && 1 != this.currentEditText.getIndex()) {
                    String betCode = this.currentEditText.cleanBetCode(this.currentEditText.getText().toString());
                    if (betCode.length() == 3) {
                        this.keyboard.setBigMode(true);
                    } else if (betCode.length() == 4) {
                        this.keyboard.setSmallMode(true);
                    } else if (betCode.length() == 5 || betCode.length() == 6) {
                        this.keyboard.setSymbolMode(true);
                    }
                }
                this.keyboard.showKeyboard();
                break;
            }
            case android.R.id.home: {
                this.onBackPressed();
                break;
            }
        }
        return true;
    }
}
