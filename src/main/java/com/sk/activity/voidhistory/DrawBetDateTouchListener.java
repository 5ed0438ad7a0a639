/*
 * Opens a date picker on the date field, seeded with the year, month and day of the activity's
 * calendar.
 */
package com.sk.activity.voidhistory;

import android.app.DatePickerDialog;
import android.view.MotionEvent;
import android.view.View;

import com.vboss6.R;

import java.util.Calendar;

class DrawBetDateTouchListener implements View.OnTouchListener {
	final VoidHistoryActivity activity;

	DrawBetDateTouchListener(VoidHistoryActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		// Only ACTION_DOWN opens the dialog, so one tap opens one dialog instead of one per move
		// or release event.
		if (action == MotionEvent.ACTION_DOWN) {
			DatePickerDialog dateDialog = new DatePickerDialog(activity,
					activity.dateSetListener, activity.calendar
							.get(Calendar.YEAR), activity.calendar
							.get(Calendar.MONTH), activity.calendar
							.get(Calendar.DATE));
			// The dialog is the click listener for both of its own buttons. dateSetListener is
			// already set here because bindListeners assigns it before it attaches this listener.
			dateDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, activity
					.getResources().getString(R.string.button_ok), dateDialog);
			dateDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, activity
					.getResources().getString(R.string.button_cancel),
					dateDialog);
			dateDialog.show();
		}
		// Returning true consumes every touch, so the field's own touch handling never runs.
		return true;
	}
}
