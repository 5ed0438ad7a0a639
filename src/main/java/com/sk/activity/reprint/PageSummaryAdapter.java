/*
 * Binds each row of the page summary list to the summary text of one PageHistory. Rows are reused
 * through a PageSummaryViewHolder kept in the view tag. Each bind also logs the whole list, the
 * holder's label and the item.
 */
package com.sk.activity.reprint;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sk.activity.model.PageHistory;
import com.vboss6.R;

import java.util.List;

@SuppressWarnings("unchecked")
class PageSummaryAdapter extends ArrayAdapter {

    final PageSummaryListActivity activity;

    private final Context context;
    private final List items;
    public PageSummaryAdapter(PageSummaryListActivity activity, Context context, List items) {
        super(context, R.layout.summary_list, items);
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // A holder is attached only to freshly inflated rows; recycled rows keep theirs, so getTag
        // below returns a holder for every view this adapter created.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.summary_list, null);

            PageSummaryViewHolder viewHolder = new PageSummaryViewHolder(activity, v);
            v.setTag(viewHolder);
        }

        Log.d("PageSummaryListActivity", "pageHistoryList : " + items);

        // Each element of items must be a PageHistory, or the cast throws ClassCastException.
        PageHistory pageHistory = (PageHistory)items.get(position);

        PageSummaryViewHolder viewHolder = (PageSummaryViewHolder) v.getTag();

        Log.d("PageSummaryListActivity", "viewHolder.getSummary() : " + viewHolder.getSummary());
        Log.d("PageSummaryListActivity", "numberHistory : " + pageHistory);

        viewHolder.getSummary().setText(pageHistory.summary);

        return v;
    }
}
