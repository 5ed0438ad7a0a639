/*
 * Shows the menu popup over the whole screen when there is news. It measures the display, anchors
 * the popup at the top of the menu layout, and resizes it to the full width and height.
 */
package com.sk.activity;

import android.util.DisplayMetrics;
import android.view.Gravity;

import com.sk.utils.ApplicationData;

class PopupShowRunnable implements Runnable {
	final MenuActivity menuActivity;
	
	PopupShowRunnable(MenuActivity menuActivity) {
		this.menuActivity = menuActivity;
	}
	
	@Override
	public void run() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.menuActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		String newsMessages = ApplicationData.getInstance().getNews();
		if(!"".equals(newsMessages)) {
			this.menuActivity.menuPopup.showAtLocation(this.menuActivity.menuLayout, Gravity.TOP, 0, 0);
			this.menuActivity.menuPopup.update(0, 0, width, height, true);
		}
	}
}
