/*
 * Opens a date picker on each press of the draw-date field, starting at the activity's shared
 * calendar; a confirmed pick reaches the activity's dateSetListener.
 */
package com.sk.activity.hlJackpotWinning;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import com.vboss6.R;

import java.util.Calendar;

class DatePickerTouchListener implements View.OnTouchListener {

	final HLJackpotWinningActivity activity;

	DatePickerTouchListener(HLJackpotWinningActivity paramActivity) {
		activity = paramActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Reacting only to ACTION_DOWN opens one dialog per press, not one per move or lift event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			DatePickerDialog dp = new DatePickerDialog(activity, activity.dateSetListener, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
			dp.setButton(DialogInterface.BUTTON_POSITIVE, activity.getResources().getString(R.string.button_ok), dp);
			dp.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getResources().getString(R.string.button_cancel), dp);
			dp.show();
		}
		// Every event is consumed, so the field's own touch handling never runs.
		return true;
	}

}
