/*
 * Copies the picked year, month and day into the activity's shared calendar, leaving the time of
 * day unchanged. It then logs the new value and redisplays it through showDrawDate.
 */
package com.sk.activity.history;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

class DrawDateSetListener implements DatePickerDialog.OnDateSetListener {
	final BetHistoryActivity activity;

	DrawDateSetListener(BetHistoryActivity activity) {
		this.activity = activity;
	}

	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The picker's month is zero-based like Calendar's, and readSearchInputs formats this calendar.
		activity.calendar.set(Calendar.YEAR, year);
		activity.calendar.set(Calendar.MONTH, monthOfYear);
		activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		Log.d("BetHistoryActivity", "drawBetDate : " + activity.calendar.getTime());
		activity.showDrawDate();
	}
}
