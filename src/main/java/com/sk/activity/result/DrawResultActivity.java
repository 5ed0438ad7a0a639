/*
 * Draw-result query screen: the user picks a draw date and a set of game checkboxes, and the
 * activity posts them to the /vboss/mobile/result path of the process URL and hands the reply to
 * DrawResult2Activity. SubmitClickListener calls updateDrawParams and validateDrawTypes on the UI
 * thread, then SubmitRunnable calls fetchResult on a worker thread, and fetchResult reports to
 * ResultHandler. State is shared through package-visible fields: DateSetListener writes calendar,
 * and ResultHandler reads resultText. initViews must run before initListeners, and calendar must
 * exist before updateDateDisplay is called.
 */
package com.sk.activity.result;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.sk.activity.BaseActivity;
import com.sk.activity.MenuActivity;
import com.sk.utils.ApplicationData;
import com.sk.utils.DateFormats;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawResultActivity extends BaseActivity {

    private EditText drawDateInput;

    private Button submitButton;

    /**
     * Ten game checkboxes, each mapped to one letter in updateDrawParams; all start checked in
     * initViews.
     */
    private CheckBox magnumCheck;

    private CheckBox pmCheck;

    private CheckBox totoCheck;

    private CheckBox s4Check;

    private CheckBox l4Check;

    private CheckBox stCheck;

    private CheckBox scCheck;
    private CheckBox pnCheck;

    private CheckBox hlCheck;

    private CheckBox nlCheck;

    /**
     * Result text from the last successful fetch, set on the worker thread and read by
     * ResultHandler when the message arrives.
     */
    String resultText;

    /**
     * Created in initListeners; DateTouchListener passes it to each date picker it opens.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = null;

    /**
     * Selected draw date; created in initViews from the application's default draw date and
     * changed by DateSetListener.
     */
    Calendar calendar = null;

    /**
     * URL-encoded yyyy-MM-dd date, set by updateDrawParams and sent as the dd parameter.
     */
    private String drawDate;

    /**
     * Concatenated game letters, set by updateDrawParams and sent as dt; empty when no box is
     * checked.
     */
    private String drawTypes;

    /**
     * Built during activity construction, so it is bound to the main thread's looper, which lets
     * fetchResult post its outcome from a worker thread back to the UI.
     */
    private Handler handler = new ResultHandler(this);

    private void initViews() {
        drawDateInput = (EditText) findViewById(R.id.txt_drawbet_date);
        magnumCheck = (CheckBox) findViewById(R.id.chk_box_magnum);
        pmCheck = (CheckBox) findViewById(R.id.chk_box_pm);
        totoCheck = (CheckBox) findViewById(R.id.chk_box_toto);
        s4Check = (CheckBox) findViewById(R.id.chk_box_s4);
        l4Check = (CheckBox) findViewById(R.id.chk_box_l4);
        stCheck = (CheckBox) findViewById(R.id.chk_box_st);
        scCheck = (CheckBox) findViewById(R.id.chk_box_sc);
        hlCheck = (CheckBox) findViewById(R.id.chk_box_hl);
        pnCheck = (CheckBox) findViewById(R.id.chk_box_pn);
        nlCheck = (CheckBox) findViewById(R.id.chk_box_nl);

        // Every game starts selected, so a submit without changes queries all ten.
        magnumCheck.setChecked(true);
        pmCheck.setChecked(true);
        totoCheck.setChecked(true);
        s4Check.setChecked(true);
        l4Check.setChecked(true);
        stCheck.setChecked(true);
        scCheck.setChecked(true);
        hlCheck.setChecked(true);
        pnCheck.setChecked(true);
        nlCheck.setChecked(true);
        submitButton = (Button) findViewById(R.id.btn_submit);
        calendar = Calendar.getInstance();
        // updateDateDisplay reads calendar, so calendar has to be set before that call.
        calendar.setTime(ApplicationData.getInstance().getDefaultDrawDate());
        updateDateDisplay();
        enableHomeButton();
    }

    private void initListeners() {
        // dateSetListener is assigned before the touch listener is attached, since
        // DateTouchListener reads it on each touch.
        dateSetListener = new DateSetListener(DrawResultActivity.this);
        drawDateInput.setOnTouchListener(new DateTouchListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_draw_result);
        setTitle(R.string.view_drawResult);
        initViews();
        initListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        SubMenu subMenu1 = menu.addSubMenu(Menu.NONE, Menu.NONE, Menu.NONE,
                this.getResources().getString(R.string.menu_title_exit));

        subMenu1.add(Menu.NONE, Menu.FIRST, Menu.FIRST + 0,
                this.getResources().getString(R.string.menu_menu)).setIcon(R.drawable.menu);

        configureSubMenu(subMenu1);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // The hardware menu key opens the sub-menu by performing the action for the NONE id;
        // before a menu has been created the key falls through to default handling.
        if (keyCode == android.view.KeyEvent.KEYCODE_MENU && menu != null) {
            menu.performIdentifierAction(Menu.NONE, Menu.NONE);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent = null;
        switch (item.getItemId()) {
            case Menu.FIRST + 0:
                intent = new Intent(this, MenuActivity.class);
                startActivity(intent);
                DrawResultActivity.this.finish();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return true;

    }

    /**
     * Relies on updateDrawParams having run first; with no game checked drawTypes is empty, an
     * alert is shown and false stops the submit.
     */
    final boolean validateDrawTypes() {
        if (org.apache.commons.lang3.StringUtils.isBlank(drawTypes)) {
            showMessage(this, R.string.alert_dialog_title, R.string.error_empty_drawType);
            return false;

        }
        return true;

    }

    final void updateDrawParams() {
        // The calendar date is formatted as yyyy-MM-dd, then URL-encoded before it goes into the
        // request map.
        drawDate = StringUtils.urlEncode(DateFormats.formatWithPattern(calendar.getTime(), "yyyy-MM-dd"));
        // Letters are appended in fixed checkbox order, not click order; for example magnumCheck,
        // totoCheck and nlCheck alone give "MTE".
        StringBuilder builder = new StringBuilder();
        if (magnumCheck.isChecked()) {
            builder.append("M");
        }
        if (pmCheck.isChecked()) {
            builder.append("P");
        }
        if (totoCheck.isChecked()) {
            builder.append("T");
        }
        if (s4Check.isChecked()) {
            builder.append("S");
        }
        if (l4Check.isChecked()) {
            builder.append("B");
        }
        if (stCheck.isChecked()) {
            builder.append("K");
        }
        if (scCheck.isChecked()) {
            builder.append("W");
        }
        if (hlCheck.isChecked()) {
            builder.append("H");
        }
        if (pnCheck.isChecked()) {
            builder.append("N");
        }
        if (nlCheck.isChecked()) {
            builder.append("E");
        }
        drawTypes = builder.toString();
    }

    final void updateDateDisplay() {
        // The field shows the default date format, unlike the yyyy-MM-dd form sent to the server.
        drawDateInput.setText(DateFormats.formatDefault(calendar.getTime()));
    }

    /**
     * Runs on a worker thread started by SubmitRunnable; it blocks on the network post, stores a
     * success in resultText and reports the outcome through handler.
     */
    final void fetchResult() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("dd", drawDate);
        params.put("dt", drawTypes);
        params.put("ua", "Y");
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        String error = null;
        try {
            // The reply is split on semicolons: field 0 is the status, "1" for success with the
            // result text in field 2, "0" for failure with the error text in field 1.
            List<String> list =
                StringUtils.split(NetworkManager.post(ApplicationData.getInstance().getProcessUrl()
                    + "/vboss/mobile/result", params), ";");
            // Any other first field, or an empty list, is reported as a network failure.
            if (list.size() > 0
                && (list.get(0).equals("1")
                    || list.get(0).equals("0"))) {
                if ("1".equals(list.get(0))) {
                    resultText = list.get(2);
                } else {
                    error = list.get(1);
                }
            } else {
                error = this.getResources().getString(R.string.error_network_fail);
            }

        } catch (Exception e) {
            // Exceptions from the post, or from a reply too short for the field read, end here;
            // for example "1;x" has no field 2, so list.get(2) throws and the user sees the
            // network failure text.
            Log.e(DrawResultActivity.class.getSimpleName(), e.getMessage(), e);
            error = this.getResources().getString(R.string.error_network_fail);
        }

        // A message from Message.obtain starts with what 0, which ResultHandler treats as success;
        // 1 marks an error whose text travels under errorMsg.
        if (error != null) {
            msg.what = 1;
            bundle.putString("errorMsg", error);
        }
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

}
