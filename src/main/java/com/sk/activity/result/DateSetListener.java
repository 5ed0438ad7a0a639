/*
 * Receives the date chosen in the picker opened by DateTouchListener, writes it into
 * DrawResultActivity's shared calendar and refreshes the date field; updateDrawParams later reads
 * that same calendar to build the request date.
 */
package com.sk.activity.result;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final DrawResultActivity activity;

    DateSetListener(final DrawResultActivity activity) {
        this.activity = activity;
    }

    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.calendar.set(Calendar.YEAR, year);
        // monthOfYear is zero-based, as Calendar.MONTH is, so it is stored without adjustment.
        activity.calendar.set(Calendar.MONTH, monthOfYear);
        activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Log.d(DrawResultActivity.class.getSimpleName(), "startDate : " + activity.calendar.getTime());
        activity.updateDateDisplay();
    }
}
