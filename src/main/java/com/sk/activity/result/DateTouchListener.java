/*
 * Opens a date picker when the draw date field is touched, seeded from DrawResultActivity's
 * calendar and reporting to the activity's dateSetListener, which initListeners must already have
 * set.
 */
package com.sk.activity.result;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import com.vboss6.R;

import java.util.Calendar;

class DateTouchListener implements View.OnTouchListener {

    final DrawResultActivity activity;

    DateTouchListener(final DrawResultActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN opens the dialog, so one touch gesture (down, moves, up) shows one
        // picker rather than one per event.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            DatePickerDialog datePickerDialog =
                new DatePickerDialog(activity, activity.dateSetListener, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar
                    .get(Calendar.DAY_OF_MONTH));
            // Both buttons use the dialog itself as click listener, so DatePickerDialog's own
            // handling decides when onDateSet fires; only the button labels change.
            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getResources().getString(
                R.string.button_ok), datePickerDialog);
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getResources().getString(
                R.string.button_cancel), datePickerDialog);
            datePickerDialog.show();

        }
        // Returning true consumes every touch event, so the EditText's own touch handling, such as
        // focusing for typing, never runs.
        return true;
    }
}
