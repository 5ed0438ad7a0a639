/*
 * Wraps one list row view and looks up its android.R.id.text1 TextView on first use, caching it so
 * a recycled row is not searched again.
 */
package com.sk.activity.profile;

import android.view.View;
import android.widget.TextView;

public class ItemViewHolder {

	protected View itemView;
	protected TextView textView;

	final MemberActivity activity;

	public ItemViewHolder(MemberActivity activity, View itemView) {
		this.activity = activity;
		this.itemView = itemView;
	}

	public TextView getTextView() {
		if (textView == null) {
			textView = (TextView) itemView.findViewById(android.R.id.text1);
		}
		return textView;
	}
}
