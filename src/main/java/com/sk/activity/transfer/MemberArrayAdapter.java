/*
 * Adapter that shows each MemberBalance in the transfer list as "username - balance", using the
 * platform single-line item layout. It reuses recycled row views together with the ItemViewHolder
 * stored in their tag.
 */
package com.sk.activity.transfer;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sk.activity.model.MemberBalance;
import com.sk.activity.profile.ItemViewHolder;

import java.util.List;

class MemberArrayAdapter extends ArrayAdapter
{
	final TransferMemberActivity activity;
	private final Context context;
	private final List members;

	public MemberArrayAdapter(TransferMemberActivity activity,
			Context context, List members)
	{
		super(context, android.R.layout.simple_list_item_1, members);
		this.activity = activity;
		this.context = context;
		this.members = members;

		Log.d("TransferMemberActivity", "[MemberArrayAdapter] " + members);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		Log.d("TransferMemberActivity", "[MemberArrayAdapter] position : " + position
				+ ", convertView : " + convertView);

		// Only a newly inflated row gets a holder here; recycled rows keep the one set earlier,
		// and the getTag cast below relies on that.
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					android.R.layout.simple_list_item_1, null);
			ItemViewHolder holder = new ItemViewHolder(activity, convertView);
			convertView.setTag(holder);
		}

		// The list is raw, so each element is cast; an entry that is not a MemberBalance would
		// throw ClassCastException here.
		MemberBalance memberBalance = (MemberBalance) members.get(position);
		Log.d("TransferMemberActivity", "memberBalance : " + memberBalance);

		ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
		  Log.d("TransferMemberActivity", "Desc : " + memberBalance.getMemberId() + " - " + memberBalance.getBalance());
		  // The label shows the username, while the log line above shows the member id.
		  holder.getTextView().setText(memberBalance.getUsername() + " - "  + memberBalance.getBalance());
		
		return convertView;
	}

}
