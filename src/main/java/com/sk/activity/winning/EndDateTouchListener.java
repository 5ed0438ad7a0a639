/*
 * Opens a DatePickerDialog for the end date field, seeded from endCalendar and reporting back
 * through the activity's endDateListener.
 */
package com.sk.activity.winning;

import android.app.DatePickerDialog;
import android.view.MotionEvent;
import android.view.View;

import com.vboss6.R;

import java.util.Calendar;

class EndDateTouchListener implements View.OnTouchListener {
	final WinningActivity activity;
	EndDateTouchListener(WinningActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN opens the dialog, so each touch gesture opens it once; returning true
		// consumes every touch event on the field.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			DatePickerDialog dpd = new DatePickerDialog(activity, 
					activity.endDateListener, activity.endCalendar.get(Calendar.YEAR), activity.endCalendar.get(Calendar.MONTH), activity.endCalendar.get(Calendar.DATE));
			
			// The dialog is the click listener for both buttons, so only their labels change.
			dpd.setButton(DatePickerDialog.BUTTON_POSITIVE, activity.getResources().getString(R.string.button_ok), dpd);
			dpd.setButton(DatePickerDialog.BUTTON_NEGATIVE, activity.getResources().getString(R.string.button_cancel), dpd);
			dpd.show();
		}
		return true;
	}
}
