/*
 * Lists the members that can receive a transfer. onCreate shows a progress dialog and starts
 * LoadMembersRunnable, which either reuses the list cached in ApplicationData or calls
 * fetchTransferMembers. Both paths end in a MemberListHandler message, which builds the adapter on
 * the main thread. The members field is shared between the worker thread and the UI, and it is
 * written before that message is sent.
 */
package com.sk.activity.transfer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sk.activity.model.MemberBalance;
import com.sk.activity.profile.MemberActivity;
import com.sk.utils.ApplicationData;
import com.sk.utils.ProgressUtil;
import com.sk.utils.StringUtils;
import com.sk.utils.network.NetworkManager;
import com.vboss6.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TransferMemberActivity extends MemberActivity
{
	List members;
	Handler handler = new MemberListHandler(this);

	private void parseMembers(String responseData)
	{
		// Records are separated by "@@" and fields by "*". For example, "m1*ann*10@@m2*bob" gives
		// one member, because the second record has only two fields and is skipped.
		List<String> rawMembers = StringUtils.split(responseData, "@@");

		Log.d("TransferMemberActivity", "Member list : " + rawMembers);

		// A new list is built on each call, so a refetch never adds to earlier results.
		members = new ArrayList<MemberBalance>();

		for (String rawMember : rawMembers)
		{

			List<String> values = StringUtils.split(rawMember, "*");
			if (values.size() == 3)
			{
				MemberBalance memberBalance = new MemberBalance(values.get(0),
						values.get(1), values.get(2));
				members.add(memberBalance);
			}
		}

	}

	private void loadMembers()
	{
		ProgressUtil.show(this, "",
				getResources().getString(R.string.label_waiting));
		new Thread(new LoadMembersRunnable(this)).start();
	}

	/**
	 * Fetches the transfer member accounts from the server.
	 */
	final void fetchTransferMembers()
	{

		Map<String, String> paramMap = new LinkedHashMap<String, String>();
		String result;
		String errorMsg = null;

		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		try
		{
			result = NetworkManager.post(
					ApplicationData.getInstance().getProcessUrl()
							+ "/vboss/mobile/transferMember", paramMap);

			Log.d("TransferMemberActivity", "result : " + result);

			List response = StringUtils.split(result, ";");
			if (response.size() > 0
					&& (response.get(0).equals("1") || response
							.get(0).equals("0")))
			{
				if ("1".equals(response.get(0)))
				{

					// On success the member records are in the third ";" token; the second token
					// is not used here.
					responseData = (String) response.get(2);

					parseMembers(responseData);
				} else
				{
					errorMsg = (String) response.get(1);
				}
			} else
			{
				errorMsg = getResources().getString(R.string.error_network_fail);
			}
		} catch (Exception e)
		{
			Log.e("TransferMemberActivity", e.getMessage(), e);
			errorMsg = getResources().getString(R.string.error_network_fail);
		}

		if (errorMsg != null)
		{
			msg.what = 1;
			bundle.putString("errorMsg", errorMsg);
		}

		msg.setData(bundle);
		// what stays 0 on success, so MemberListHandler calls showMembers; otherwise it shows
		// errorMsg.
		handler.sendMessage(msg);
	}



	final void showMembers()
	{
		MemberArrayAdapter memberArrayAdapter = new MemberArrayAdapter(this,
				this, members);
		// listView is set by initListView, which onCreate calls right after loadMembers. Handler
		// messages are handled only after onCreate returns, and this check skips the adapter if
		// listView is still null.
		if (listView != null)
		{
			listView.setAdapter(memberArrayAdapter);
		}
	}

	@Override
	protected void initListView()
	{
		super.initListView();
		listView.setOnItemClickListener(new MemberClickListener(this));
		enableHomeButton();

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member);
		setTitle(R.string.view_transfer);
		loadMembers();
		initListView();

	}

	

}
