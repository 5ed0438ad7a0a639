/*
 * Shows each ProfileSetting as a single-line row holding its member name, and reuses recycled rows
 * through an ItemViewHolder kept as the row's tag.
 */
package com.sk.activity.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sk.activity.model.ProfileSetting;

import java.util.List;

class ProfileSettingAdapter extends ArrayAdapter {

	final MemberActivity activity;
	private final Context context;
	private final List items;

	public ProfileSettingAdapter(MemberActivity activity, Context context, List items) {
		super(context, android.R.layout.simple_list_item_1, items);
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		View rowView = convertView;
		// A row is inflated and tagged only when the list has no recycled view to offer; a
		// recycled row already carries its holder in the tag.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(android.R.layout.simple_list_item_1, null);

			holder = new ItemViewHolder(activity, rowView);
			rowView.setTag(holder);
		}

		ProfileSetting profileSetting = (ProfileSetting) items.get(position);

		// The holder is read back from the tag on both paths, so new and recycled rows are bound
		// the same way.
		holder = (ItemViewHolder) rowView.getTag();
		holder.getTextView().setText(profileSetting.getMemberName());

		return rowView;
	}

}
