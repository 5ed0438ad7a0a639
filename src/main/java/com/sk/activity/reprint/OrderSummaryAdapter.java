/*
 * Fills each row of the order summary list with the summary text of one NumberHistory. Rows are
 * reused: a freshly inflated row gets an OrderSummaryViewHolder stored in its tag, and each later
 * bind reads the holder back to set the label.
 */
package com.sk.activity.reprint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sk.activity.model.NumberHistory;
import com.vboss6.R;

import java.util.List;

@SuppressWarnings("unchecked")
class OrderSummaryAdapter extends ArrayAdapter {

    final OrderSummaryListActivity activity;

    private final Context context;
    private final List items;
    public OrderSummaryAdapter(OrderSummaryListActivity activity, Context context, List items) {
        super(context, R.layout.summary_list, items);
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // Only a fresh view gets a holder; a recycled convertView already carries one in its tag,
        // which the cast below relies on.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.summary_list, null);

            OrderSummaryViewHolder viewHolder = new OrderSummaryViewHolder(activity, v);
            v.setTag(viewHolder);
        }

        // Reads from the same list handed to the ArrayAdapter; every element must be a
        // NumberHistory or this cast throws.
        NumberHistory numberHistory = (NumberHistory)items.get(position);

        OrderSummaryViewHolder viewHolder = (OrderSummaryViewHolder) v.getTag();

        viewHolder.getSummary().setText(numberHistory.summary);

        return v;
    }
}
