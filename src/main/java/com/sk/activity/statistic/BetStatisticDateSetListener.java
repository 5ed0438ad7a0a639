/*
 * Stores the date chosen in the picker into the activity's calendar and refreshes the date field;
 * the next submit reads that calendar through readSelections.
 */
package com.sk.activity.statistic;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

class BetStatisticDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final BetStatisticActivity activity;
	
	BetStatisticDateSetListener(BetStatisticActivity activity) {

		this.activity = activity;
	}// end constructor
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

		activity.calendar.set(Calendar.YEAR, year);
		// DatePicker months are zero-based like Calendar.MONTH, so the value is stored without
		// adjustment.
		activity.calendar.set(Calendar.MONTH, monthOfYear);
		activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		Log.d("BetStatisticActivity", "startDate : " + activity.calendar.getTime());

		activity.showDate();

	}// end onDateSet();

}// end class
