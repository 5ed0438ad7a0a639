/*
 * Drives paging of the result ViewPager. Selecting the first or last position, which are the
 * loader items, marks the receipt's direction, steps its page, hides the page label and starts a
 * background search under a progress dialog. For the previous direction, that search first waits
 * two seconds. Any other position is a real page: its index is stored, and the label shows the
 * page number over the total.
 */
package com.sk.activity.history;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sk.model.PageDirection;
import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class ResultPageChangeListener implements ViewPager.OnPageChangeListener {

	final BetHistoryResultActivity activity;

	ResultPageChangeListener(BetHistoryResultActivity activity) {
		this.activity = activity;
	}

	public void onPageSelected(int position) {

		// Check whether first or last, and reload data automatically
		if (activity.receipt.isFirstIndex(position)) {
			activity.receipt.setType(PageDirection.PREVIOUS);
			activity.receipt.decrementPage();
			activity.pageLabel.setVisibility(View.INVISIBLE);
			ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
			new Thread(new DelayedRefreshRunnable(this)).start();
		} else if (activity.receipt.isLastIndex(position)) {
			activity.receipt.setType(PageDirection.NEXT);
			activity.receipt.incrementPage();
			activity.pageLabel.setVisibility(View.INVISIBLE);
			ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));

			new Thread(new RefreshRunnable(this)).start();
		} else {
			activity.receipt.setType(PageDirection.NORMAL);
			// When a previous page exists, position 0 is its loader, so real page indexes start at
			// 1. For example, position 3 with a previous page stores a page count of 2.
			int offset = 0;
			if (activity.receipt.hasPreviousPage()) {
				offset = 1;
			}
			activity.receipt.setPageCount(position - offset);

			activity.pageLabel.setText(new StringBuilder(String.valueOf(activity.receipt.getDisplayPageNumber())).append(" / ").append(String.valueOf(activity.receipt.getTotal())).toString());
			activity.pageLabel.setVisibility(View.VISIBLE);

			activity.supportInvalidateOptionsMenu();
		}
	}
	
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	public void onPageScrollStateChanged(int state) {}

}
