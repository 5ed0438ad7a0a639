/*
 * Reacts to page changes in the result screen's pager. Landing on the first or last position moves
 * receiptMaster's server page number and loads that page on a worker thread. Any other position
 * becomes the current receipt and updates the page label and the menu.
 */
package com.sk.activity.voidhistory;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sk.model.PageDirection;
import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class ReceiptPageChangeListener implements ViewPager.OnPageChangeListener {

	final VoidHistoryResultActivity activity;

	ReceiptPageChangeListener(VoidHistoryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		if (activity.receiptMaster.isFirstIndex(position)) { // Load the previous page from the server.
			activity.receiptMaster.setType(PageDirection.PREVIOUS);
			// The page number changes before the request so that buildParams sends the new one.
			// VoidHistoryResultHandler moves it back if the load fails.
			activity.receiptMaster.decrementPage();
			// The label stays hidden until the load finishes.
			activity.pageLabel.setVisibility(View.INVISIBLE);
			ProgressUtil.show(activity, "", activity.getResources()
					.getString(R.string.label_waiting));
			new Thread(new PreviousPageRunnable(this)).start();
		} else if (activity.receiptMaster.isLastIndex(position)) { // Load the next page from the server.
			activity.receiptMaster.setType(PageDirection.NEXT);
			activity.receiptMaster.incrementPage();
			activity.pageLabel.setVisibility(View.INVISIBLE);
			ProgressUtil.show(activity, "", activity.getResources()
					.getString(R.string.label_waiting));
			new Thread(new NextPageRunnable(this)).start();
		} else {
			activity.receiptMaster.setType(PageDirection.NORMAL);
			// When a previous-page slot takes position 0, receipts are shifted by one. For
			// example, position 3 then selects item 2.
			int i = activity.receiptMaster.hasPreviousPage() ? 1 : 0;
			activity.receiptMaster.setPageCount(position - i);
			activity.pageLabel.setText(String.valueOf(activity.receiptMaster
					.getDisplayPageNumber())
					+ " / "
					+ String.valueOf(activity.receiptMaster.getTotal()));
			activity.pageLabel.setVisibility(android.view.View.VISIBLE);
			// The menu is rebuilt so that the previous button's enabled state follows the new
			// position.
			activity.supportInvalidateOptionsMenu();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
