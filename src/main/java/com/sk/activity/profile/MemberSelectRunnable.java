/*
 * Opens the screen for a tapped member row. Under PROCESS_BET_CUSTOMIZE it targets
 * BetCustomizeActivity with the ProfileSetting at that position. Under PROCESS_ACCOUNT_MANAGEMENT
 * it targets AccountManagementActivity with the MemberStatus at that position. The item is sent as
 * a Parcelable extra under KEY_SELECTED_MEMBER, and the member list activity then finishes, so
 * Back does not return to it.
 */
package com.sk.activity.profile;

import android.content.Intent;
import android.os.Parcelable;

import com.sk.activity.account.AccountManagementActivity;
import com.sk.activity.model.MemberStatus;
import com.sk.activity.model.ProfileSetting;

class MemberSelectRunnable implements Runnable {

	private final int position;
	final MemberItemClickListener listener;

	MemberSelectRunnable(final MemberItemClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void run() {
		Intent intent = null;
		Parcelable selectedItem = null;

		if (listener.activity.targetProcess == MemberActivity.PROCESS_BET_CUSTOMIZE) {
			intent = new Intent(listener.activity, BetCustomizeActivity.class);

			selectedItem = (ProfileSetting) listener.activity.listView.getAdapter().getItem(position);
		} else if (listener.activity.targetProcess == MemberActivity.PROCESS_ACCOUNT_MANAGEMENT) {
			intent = new Intent(listener.activity, AccountManagementActivity.class);

			selectedItem = (MemberStatus) listener.activity.listView.getAdapter().getItem(position);
		}

		intent.putExtra(MemberActivity.KEY_SELECTED_MEMBER, selectedItem);
		listener.activity.startActivity(intent);
		listener.activity.finish();
	}
}
