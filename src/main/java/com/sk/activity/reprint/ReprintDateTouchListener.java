/*
 * Opens a date picker over the activity's calendar when the date field is pressed, with OK and
 * Cancel buttons whose clicks go to the dialog's own onClick.
 */
package com.sk.activity.reprint;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import com.vboss6.R;

import java.util.Calendar;

class ReprintDateTouchListener implements View.OnTouchListener {

    final ReprintActivity activity;

    ReprintDateTouchListener(ReprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The dialog starts at the current calendar date.
            ReprintDatePickerDialog dateDialog = new ReprintDatePickerDialog(this, activity,
                    activity.dateSetListener, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
            // The dialog is its own button listener, so its onClick override runs. Calendar.MONTH
            // is zero-based, as DatePickerDialog expects; March, for example, is 2.
            dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getResources().getString(R.string.button_ok), dateDialog);
            dateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getResources().getString(R.string.button_cancel), dateDialog);
            dateDialog.show();
        }
        // Returning true consumes every touch event, including moves and releases. Because a
        // dialog is built only on ACTION_DOWN, each press opens one dialog.
        return true;
    }
}
