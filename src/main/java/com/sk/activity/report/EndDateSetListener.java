/*
 * Copies the date picked in the end date dialog into ReportActivity.endCalendar and refreshes the
 * end date field. The month arrives zero-based, as Calendar.MONTH expects, so it is stored
 * unchanged. The time of day keeps its earlier value.
 */
package com.sk.activity.report;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ReportActivity activity;

	EndDateSetListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.endCalendar.set(Calendar.YEAR, year);
		activity.endCalendar.set(Calendar.MONTH, monthOfYear);
		activity.endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		Log.d("ReportActivity", "endDate : " + activity.endCalendar.getTime());
		activity.showEndDate();
	}
}
