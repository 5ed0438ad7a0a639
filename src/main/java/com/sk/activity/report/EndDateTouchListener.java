/*
 * Opens a date picker set to ReportActivity.endCalendar when the end date field is pressed. The
 * chosen date is delivered to the activity's endDateListener.
 */
package com.sk.activity.report;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import com.vboss6.R;

import java.util.Calendar;

class EndDateTouchListener implements View.OnTouchListener {

	final ReportActivity activity;

	EndDateTouchListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			final DatePickerDialog dialog = new DatePickerDialog(activity, activity.endDateListener, activity.endCalendar.get(Calendar.YEAR), activity.endCalendar
					.get(Calendar.MONTH), activity.endCalendar.get(Calendar.DAY_OF_MONTH));
			// The dialog serves as its own click listener for both buttons, which are relabelled
			// with the app's OK and cancel strings.
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getResources().getString(R.string.button_ok), dialog);
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getResources().getString(R.string.button_cancel), dialog);
			dialog.show();
		}
		// Every touch is consumed, not just ACTION_DOWN, so the field's own touch handling never
		// runs.
		return true;
	}
}
