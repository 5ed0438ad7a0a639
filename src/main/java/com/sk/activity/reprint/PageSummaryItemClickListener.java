/*
 * Handles a tap on a page summary row. It fetches the row's PageHistory from the list's adapter,
 * shows a waiting indicator, and hands the item to PageSummaryReprintTask on a new thread so the
 * work runs off the UI thread.
 */
package com.sk.activity.reprint;

import android.view.View;
import android.widget.AdapterView;

import com.sk.activity.model.PageHistory;
import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class PageSummaryItemClickListener implements AdapterView.OnItemClickListener {

    final PageSummaryListActivity activity;

    PageSummaryItemClickListener(PageSummaryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PageHistory pageHistory = (PageHistory) activity.list.getAdapter().getItem(position);

        ProgressUtil.show(activity.getActivity(), "", activity.getResources().getString(R.string.label_waiting));
        Runnable reprintTask = new PageSummaryReprintTask(this, pageHistory);
        new Thread(reprintTask).start();
    }
}
