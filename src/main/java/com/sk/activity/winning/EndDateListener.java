/*
 * Copies the date picked for the end field into WinningActivity.endCalendar and redisplays it
 * through showEndDate.
 */
package com.sk.activity.winning;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

class EndDateListener implements DatePickerDialog.OnDateSetListener {
	final WinningActivity activity;
	EndDateListener(WinningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Only the date fields change; the time of day already held in endCalendar stays.
		activity.endCalendar.set(Calendar.YEAR, year);
		activity.endCalendar.set(Calendar.MONTH, monthOfYear);
		activity.endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		Log.d("WinningActivity", "startDate : "+ activity.endCalendar.getTime() );
		activity.showEndDate();
	}
}
