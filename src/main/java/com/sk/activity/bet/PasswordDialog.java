/*
 * Asks for the user's password before voiding a receipt. validate compares the input with the
 * stored password. A null or wrong input shows an alert. A match calls voidReceipt on the hosting
 * activity, chosen by its type.
 */
package com.sk.activity.bet;

import android.app.Activity;
import android.content.Context;

import com.sk.activity.history.BetHistoryResultActivity;
import com.sk.activity.reprint.ReprintResultActivity;
import com.sk.utils.ApplicationData;
import com.sk.utils.DialogHelper;
import com.sk.widget.custom.InputDialog;
import com.vboss6.R;

public class PasswordDialog extends InputDialog {

    /**
     * context must be an Activity, because the alert path casts it to one.
     */
    Context context = null;

    public PasswordDialog(Context context, int titleId, int messageId) {
        super(context, titleId, messageId, R.string.text_password, true);
        this.context = context;
    }

    @Override
    public boolean validate(String input) {
        boolean valid = false;

        // A null input shows the alert without reaching the equals check.
        if (input == null || !ApplicationData.getInstance().getUserPassword().equals(input)) {
            DialogHelper.showAlert((Activity) context, R.string.alert_dialog_title,
                    R.string.error_invalid_password);
        } else {
            // VoidResultActivity extends ReprintResultActivity, so it reaches the voidReceipt
            // branch.
            if (context instanceof BetResultActivity) {
                ((BetResultActivity) context).voidReceipt();
            } else if (context instanceof ReprintResultActivity) {
                ((ReprintResultActivity) context).voidReceipt();
            } else if (context instanceof BetHistoryResultActivity) {
                ((BetHistoryResultActivity) context).voidReceipt();
            }
        }

        // Returns false in every case, after the alert or the void has already run.
        return valid;
    }
}
