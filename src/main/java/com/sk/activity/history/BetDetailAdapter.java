/*
 * Binds a list of BetDetail rows to the platform's single-line list layout, showing each item's
 * display text. Each new row is inflated once and tagged with a BetDetailViewHolder, so recycled
 * rows reuse that holder and its cached TextView.
 */
package com.sk.activity.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sk.activity.model.BetDetail;

import java.util.List;

class BetDetailAdapter extends ArrayAdapter {

	private final Context context;
	private final List items;
	final BetHistoryBetDetailResultActivity activity;
	public BetDetailAdapter(BetHistoryBetDetailResultActivity activity, Context context, List items) {
		super(context, android.R.layout.simple_list_item_1, items);
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// A recycled convertView already carries its holder tag, so inflation and holder creation
		// happen only for new rows.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(android.R.layout.simple_list_item_1,
					null);
			BetDetailViewHolder viewHolder = new BetDetailViewHolder(activity, rowView);
			rowView.setTag(viewHolder);
		}

		BetDetail item = (BetDetail) items.get(position);
		BetDetailViewHolder holder = (BetDetailViewHolder) rowView.getTag();

		holder.getTextView().setText(item.getDisplayText());

		return rowView;
	}
}
