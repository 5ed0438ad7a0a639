/*
 * Opens a date picker dialog preset to the activity's calendar date when the date field is
 * pressed; the chosen date comes back through the activity's dateSetListener.
 */
package com.sk.activity.statistic;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import com.vboss6.R;

import java.util.Calendar;

class BetStatisticDateTouchListener implements View.OnTouchListener {
	
	final BetStatisticActivity activity;
	
	BetStatisticDateTouchListener(BetStatisticActivity activity) {
		
		this.activity = activity;
	}// end constructor
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Only the press opens a dialog, so one tap does not open a second one on release.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			
			DatePickerDialog datePickerDialog = 
					new DatePickerDialog(activity, activity.dateSetListener, activity.calendar.get(Calendar.YEAR), 
							activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));

			datePickerDialog.setButton(Dialog.BUTTON_POSITIVE, activity.getResources().getString(R.string.button_ok), datePickerDialog);

			datePickerDialog.setButton(Dialog.BUTTON_NEGATIVE, activity.getResources().getString(R.string.button_cancel), datePickerDialog);
			datePickerDialog.show();
			
		}
		// Returning true consumes every touch, so the field's own touch handling does not run.
		return true;
		
	}// end onTouch();

}// end class
