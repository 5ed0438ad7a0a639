package com.sk.activity.reprint;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Copies the picked date into drawBetDate and refreshes the date display.
 */
class ReprintDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ReprintActivity activity;

    ReprintDateSetListener(ReprintActivity activity) {
        this.activity = activity;
    }

    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
        activity.drawBetDate.set(Calendar.YEAR, year);
        // month is zero-based, as Calendar.MONTH is, so it is stored unchanged; 0 is January.
        activity.drawBetDate.set(Calendar.MONTH, month);
        activity.drawBetDate.set(Calendar.DAY_OF_MONTH, day);

        // Only the date fields change; the time of day in drawBetDate keeps its value.
        Log.d("ReprintActivity", "drawBetDate : " + activity.drawBetDate.getTime());

        activity.refreshDrawBetDate();
    }
}
