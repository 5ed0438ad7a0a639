/*
 * Keeps a row view for the page summary list and resolves its lbl_summary TextView on first
 * request, caching it for every later bind of that row.
 */
package com.sk.activity.reprint;

import android.view.View;
import android.widget.TextView;

import com.vboss6.R;

class PageSummaryViewHolder {

    final PageSummaryListActivity activity;

    protected View view;
    protected TextView summaryView;

    public PageSummaryViewHolder(PageSummaryListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public TextView getSummary() {
        if(summaryView == null) {
            summaryView = (TextView) view.findViewById(R.id.lbl_summary);
        }

        return summaryView;
    }
}
