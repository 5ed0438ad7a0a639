/*
 * Starts a receipt reprint when an order summary row is tapped. It looks up the row's
 * NumberHistory through the list's adapter, shows a waiting indicator, then runs
 * OrderSummaryReprintTask on a new thread, and that task dismisses the indicator when it finishes.
 */
package com.sk.activity.reprint;

import android.view.View;
import android.widget.AdapterView;

import com.sk.activity.model.NumberHistory;
import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class OrderSummaryItemClickListener implements AdapterView.OnItemClickListener {

    final OrderSummaryListActivity activity;

    OrderSummaryItemClickListener(OrderSummaryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NumberHistory numberHistory = (NumberHistory) activity.list.getAdapter().getItem(position);

        ProgressUtil.show(activity.getActivity(), "", activity.getResources().getString(R.string.label_waiting));
        Runnable reprintTask = new OrderSummaryReprintTask(this, numberHistory);
        new Thread(reprintTask).start();
    }
}
