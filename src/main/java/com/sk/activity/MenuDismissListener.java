/*
 * Dismisses the menu activity's popup on any touch, and returns false so the touch is not consumed
 * and still reaches other handlers.
 */
package com.sk.activity;

import android.view.MotionEvent;
import android.view.View;

class MenuDismissListener implements View.OnTouchListener {
	final MenuActivity menuActivity;
	
	MenuDismissListener(MenuActivity menuActivity) {
		this.menuActivity = menuActivity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.menuActivity.menuPopup.dismiss();
		return false;
	}
}
