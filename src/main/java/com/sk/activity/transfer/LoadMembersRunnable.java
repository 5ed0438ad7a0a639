/*
 * Runs on a worker thread to fill the activity's member list. It fetches from the server only when
 * ApplicationData has no cached list, then closes the progress dialog that loadMembers showed.
 */
package com.sk.activity.transfer;

import android.util.Log;

import com.sk.utils.ApplicationData;
import com.sk.utils.ProgressUtil;

class LoadMembersRunnable implements Runnable
{
	final TransferMemberActivity activity;
	
	LoadMembersRunnable(TransferMemberActivity activity){
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (ApplicationData.getInstance().getTransferMembers() == null)

		{
			Log.d("TransferMemberActivity", "Load new Members");

			// fetchTransferMembers sends the handler message itself, so this branch sends none.
			activity.fetchTransferMembers();

			ApplicationData.getInstance().setTransferMemberList(
					activity.members);
		} else
		{
			activity.members = ApplicationData.getInstance().getTransferMembers();

			activity.handler.sendEmptyMessage(0);
			Log.d("TransferMemberActivity", "Use existing Members");

		}
		ProgressUtil.dismiss();
		
	}

}
