/*
 * Handles a tap on a member row by passing its position to OpenTransferRunnable, which runs on a
 * new thread and opens the transfer screen.
 */
package com.sk.activity.transfer;

import android.view.View;
import android.widget.AdapterView;

class MemberClickListener implements AdapterView.OnItemClickListener
{
	final TransferMemberActivity activity;
	
	MemberClickListener(TransferMemberActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id)
	{
		new Thread(new OpenTransferRunnable(this, position)).start();
		
	}

}
