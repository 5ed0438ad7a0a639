/*
 * Password prompt for voiding a single receipt line. It holds the text view, receipt line, print
 * record, username and order id, and validate hands them to the hosting OrderResultActivity's
 * startVoidNumber when the typed value equals the stored user password; otherwise it shows an
 * invalid-password alert.
 */
package com.sk.activity.bet;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.sk.activity.OrderResultActivity;
import com.sk.model.PrintTemplate;
import com.sk.model.ReceiptLine;
import com.sk.utils.ApplicationData;
import com.sk.utils.DialogHelper;
import com.sk.widget.custom.InputDialog;
import com.vboss6.R;

public class VoidNumberDialog
extends InputDialog {
    private TextView view = null;
    private ReceiptLine line;
    private PrintTemplate record;
    private String username;
    private String orderId;

    public VoidNumberDialog(TextView textView, int titleId, String hint, ReceiptLine line, PrintTemplate record, String username, String orderId) {
        super(textView.getContext(), titleId, hint, R.string.text_password, true);
        this.view = textView;
        this.line = line;
        this.record = record;
        this.username = username;
        this.orderId = orderId;
    }

    @Override
    public boolean validate(String inputValue) {
        // A null input counts as a wrong password.
        if (inputValue != null && ApplicationData.getInstance().getUserPassword().equals(inputValue)) {
            Context context = this.view.getContext();
            // The activity is reached through the text view's context, so a correct password
            // starts the void only when that context is an OrderResultActivity.
            if (context instanceof OrderResultActivity) {
                ((OrderResultActivity)context).startVoidNumber(this.view, this.line, this.record, this.username, this.orderId);
            }
        } else {
            DialogHelper.showAlert((Activity)this.view.getContext(), R.string.alert_dialog_title, R.string.error_invalid_password);
        }
        return true;
    }
}
