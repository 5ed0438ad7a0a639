/*
 * Reacts to any message by starting MenuActivity from the about screen, ignoring the message's
 * what and data; the about screen itself is not finished here.
 */
package com.sk.activity.about;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sk.activity.MenuActivity;

class AboutHandler extends Handler {
	final AboutActivity activity;
	
	AboutHandler(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		Intent intent = new Intent(activity, MenuActivity.class);
		
        activity.startActivity(intent);
	}
}
