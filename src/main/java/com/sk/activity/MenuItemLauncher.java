/*
 * Starts the screen that a menu item points at and runs as a Runnable. Targets whose simple names
 * are BetCustomizeActivity or AccountManagementActivity open MemberActivity with a process key,
 * and other targets are started directly. The item's extra goes along with the intent.
 */
package com.sk.activity;

import android.content.Intent;

import com.sk.activity.profile.MemberActivity;
import com.sk.utils.ProgressUtil;

class MenuItemLauncher implements Runnable {
	final MenuItemClickListener listener;
	private final com.sk.activity.model.MenuItem item;
	
	MenuItemLauncher(MenuItemClickListener listener, com.sk.activity.model.MenuItem item) {
		this.listener = listener;
		this.item = item;
	}
	
	@Override
	public void run() {
		Intent intent;
		Class<?> cls = item.getTargetClass();
		// When there is no target class, nothing is started, but a visible item still closes the
		// progress indicator.
		if (cls != null) {
			if (cls.getSimpleName().equals("BetCustomizeActivity")) {
				intent = new Intent(this.listener.menuActivity, MemberActivity.class);
				intent.putExtra(MemberActivity.KEY_TARGET_PROCESS, MemberActivity.PROCESS_BET_CUSTOMIZE);
			} else if (cls.getSimpleName().equals("AccountManagementActivity")) {
				intent = new Intent(this.listener.menuActivity, MemberActivity.class);
				intent.putExtra(MemberActivity.KEY_TARGET_PROCESS, MemberActivity.PROCESS_ACCOUNT_MANAGEMENT);
			} else {
				intent = new Intent(this.listener.menuActivity, cls);
			}
			
			// pass selected currency to the target screen
			if (item.getExtra() != null) {
				intent.putExtra("currency", item.getExtra());
			}
			
			this.listener.menuActivity.startActivity(intent);
		}
		
		// The progress indicator is dismissed only for visible items, whether or not a screen was
		// started.
		if (item.isVisible()) {
			ProgressUtil.dismiss();
		}
	}
	
}
