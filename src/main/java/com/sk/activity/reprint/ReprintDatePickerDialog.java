/*
 * Date picker dialog that keeps the touch listener that built it, so a neutral-button press can
 * reach the activity's drawBetDateField.
 */
package com.sk.activity.reprint;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

class ReprintDatePickerDialog extends DatePickerDialog {

    final ReprintDateTouchListener listener;

    ReprintDatePickerDialog(ReprintDateTouchListener listener, Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Base handling runs first, so positive and negative presses keep the standard date-set
        // and cancel behaviour.
        super.onClick(dialog, which);
        // The neutral button clears the date field.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            listener.activity.drawBetDateField.setText("");
        }
    }
}
