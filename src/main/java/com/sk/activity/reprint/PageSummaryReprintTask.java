/*
 * Background job that passes one PageHistory to the activity's applyHistory and then dismisses the
 * waiting indicator; the dismissal waits until applyHistory returns.
 */
package com.sk.activity.reprint;

import com.sk.activity.model.PageHistory;
import com.sk.utils.ProgressUtil;

class PageSummaryReprintTask implements Runnable {

    private final PageHistory pageHistory;
    final PageSummaryItemClickListener listener;

    PageSummaryReprintTask(PageSummaryItemClickListener listener, PageHistory pageHistory) {
        this.listener = listener;
        this.pageHistory = pageHistory;
    }

    public void run() {

        listener.activity.applyHistory(pageHistory);

        ProgressUtil.dismiss();
    }
}
