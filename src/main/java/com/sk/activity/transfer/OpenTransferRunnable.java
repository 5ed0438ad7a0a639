/*
 * Opens TransferActivity for the tapped member, passing the adapter's MemberBalance at the stored
 * position as a parcelable extra, then finishes the member list screen.
 */
package com.sk.activity.transfer;

import android.content.Intent;

import com.sk.activity.model.MemberBalance;
import com.sk.activity.profile.MemberActivity;

class OpenTransferRunnable implements Runnable
{
	final MemberClickListener  listener;
	private final int position;
	
	OpenTransferRunnable(MemberClickListener listener, int position){
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void run()
	{
		Intent intent = new Intent(listener.activity, TransferActivity.class);
		intent.putExtra(MemberActivity.KEY_SELECTED_MEMBER, (MemberBalance) listener.activity.listView
				.getAdapter().getItem(position));
		listener.activity.startActivity(intent);
		// Because this screen is finished, the back handling in TransferActivity starts a new
		// member list instead of returning to this one.
		listener.activity.finish();
		
	}

}
