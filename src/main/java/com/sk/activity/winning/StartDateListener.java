/*
 * Copies the date picked for the start field into WinningActivity.startCalendar and redisplays it
 * through showStartDate.
 */
package com.sk.activity.winning;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

class StartDateListener implements DatePickerDialog.OnDateSetListener {
	final WinningActivity activity;
	StartDateListener(WinningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Only the date fields change; the time of day already held in startCalendar stays.
		activity.startCalendar.set(Calendar.YEAR, year);
		activity.startCalendar.set(Calendar.MONTH, monthOfYear);
		activity.startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		Log.d("WinningActivity", "startDate : "+ activity.startCalendar.getTime() );
		activity.showStartDate();
	}
}
