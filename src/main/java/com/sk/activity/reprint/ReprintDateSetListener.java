package com.sk.activity.reprint;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Copies the picked date into calendar and refreshes the date display.
 */
class ReprintDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ReprintActivity activity;

    ReprintDateSetListener(ReprintActivity activity) {
        this.activity = activity;
    }

    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
        activity.calendar.set(Calendar.YEAR, year);
        // month is zero-based, as Calendar.MONTH is, so it is stored unchanged; 0 is January.
        activity.calendar.set(Calendar.MONTH, month);
        activity.calendar.set(Calendar.DAY_OF_MONTH, day);

        // Only the date fields change; the time of day in calendar keeps its value.
        Log.d("ReprintActivity", "drawBetDate : " + activity.calendar.getTime());

        activity.updateDrawBetDateLabel();
    }
}
