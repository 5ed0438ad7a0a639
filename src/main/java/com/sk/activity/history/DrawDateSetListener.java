package com.sk.activity.history;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

class DrawDateSetListener implements DatePickerDialog.OnDateSetListener {
	final BetHistoryActivity activity;

	DrawDateSetListener(BetHistoryActivity activity) {
		this.activity = activity;
	}

	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The picker's month is zero-based
		// like Calendar's, and readSearchInputs formats this calendar.
		activity.calendar.set(1, year);
		activity.calendar.set(2, monthOfYear);
		activity.calendar.set(5, dayOfMonth);
		Log.d("BetHistoryActivity", "drawBetDate : " + activity.calendar.getTime());
		activity.showDrawDate();
	}
}
