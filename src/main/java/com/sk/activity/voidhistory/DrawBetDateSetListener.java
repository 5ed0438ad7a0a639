/*
 * Writes the date chosen in the picker into the activity's shared calendar and refreshes the date
 * field.
 */
package com.sk.activity.voidhistory;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

class DrawBetDateSetListener implements DatePickerDialog.OnDateSetListener {
	final VoidHistoryActivity activity;

	DrawBetDateSetListener(VoidHistoryActivity activity) {
		this.activity = activity;
	}

	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is stored as given.
		// collectSelection later formats this calendar into drawDate.
		activity.calendar.set(Calendar.YEAR, year);
		activity.calendar.set(Calendar.MONTH, monthOfYear);
		activity.calendar.set(Calendar.DATE, dayOfMonth);

		Log.d("VoidHistoryActivity",
				"drawBetDate : " + activity.calendar.getTime());

		activity.updateDateText();
	}
}
