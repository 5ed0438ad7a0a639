/*
 * Copies the date chosen in the picker into the activity's shared calendar, then has the activity
 * redisplay it.
 */
package com.sk.activity.hlJackpotWinning;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

	final HLJackpotWinningActivity activity;

	DateSetListener(HLJackpotWinningActivity paramActivity) {
		activity = paramActivity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.calendar.set(Calendar.YEAR, year);
		// Calendar.MONTH and the picker's monthOfYear are both zero-based, so the value passes
		// through unchanged.
		activity.calendar.set(Calendar.MONTH, monthOfYear);
		activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

		Log.d("HLJackpotWinningActivity", "startDate : " + activity.calendar.getTime());

		activity.showDate();
	}

}
