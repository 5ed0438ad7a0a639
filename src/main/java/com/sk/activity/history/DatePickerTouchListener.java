/*
 * On touch down, opens a date picker that starts at the activity's calendar date and reports to
 * its dateSetListener, with OK and Cancel labels from resources. Other touch actions open nothing,
 * but onTouch returns true for every event, so the text field never handles the touch itself.
 */
package com.sk.activity.history;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import com.vboss6.R;

import java.util.Calendar;

class DatePickerTouchListener implements android.view.View.OnTouchListener {
	final BetHistoryActivity activity;

	DatePickerTouchListener(BetHistoryActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			DatePickerDialog dpd = new DatePickerDialog(activity,
					activity.dateSetListener, activity.calendar.get(Calendar.YEAR),
					activity.calendar.get(Calendar.MONTH),
					activity.calendar.get(Calendar.DAY_OF_MONTH));
			// Using the dialog as listener makes OK call dateSetListener.
			dpd.setButton(DialogInterface.BUTTON_POSITIVE, activity.getResources().getString(
					R.string.button_ok), dpd);
			dpd.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getResources().getString(
					R.string.button_cancel), dpd);
			dpd.show();
		}
		return true;
	}
}
