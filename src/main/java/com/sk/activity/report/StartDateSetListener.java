/*
 * Copies the date picked in the start date dialog into ReportActivity.startCalendar and refreshes
 * the start date field. The month arrives zero-based, as Calendar.MONTH expects, so it is stored
 * unchanged. The time of day keeps its earlier value.
 */
package com.sk.activity.report;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ReportActivity activity;

	StartDateSetListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.startCalendar.set(Calendar.YEAR, year);
		activity.startCalendar.set(Calendar.MONTH, monthOfYear);
		activity.startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		Log.d("ReportActivity", "startDate : " + activity.startCalendar.getTime());
		activity.showStartDate();
	}
}
