/*
 * Receives the result of fetchTransferMembers or LoadMembersRunnable on the handler's thread. A
 * what of 0 shows the member list; any other value shows an alert with the errorMsg string from
 * the message bundle.
 */
package com.sk.activity.transfer;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sk.utils.DialogHelper;
import com.vboss6.R;

class MemberListHandler extends Handler
{

	final TransferMemberActivity activity;

	MemberListHandler(TransferMemberActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		Log.d("TransferMemberActivity",
				"Member Activity Handler : " + activity.members);
		if (msg.what == 0)
		{
			activity.showMembers();
		} else
		{
			DialogHelper.showAlert(activity,
					R.string.alert_dialog_title, msg.getData().getString(
							"errorMsg"));
		}

	}

}
