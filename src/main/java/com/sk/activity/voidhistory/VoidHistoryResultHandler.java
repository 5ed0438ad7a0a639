/*
 * Applies the outcome of a page load on the result screen, on the UI thread. On success it parses
 * the new page into receiptMaster and replaces the pager adapter so that its positions match the
 * new items. After a previous-page load it lands on the last receipt, and after a next-page load
 * on the first. On failure it undoes the page move and shows the error.
 */
package com.sk.activity.voidhistory;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sk.model.PageDirection;
import com.sk.parser.BetListParser;
import com.vboss6.R;

class VoidHistoryResultHandler extends Handler {

	final VoidHistoryResultActivity activity;

	VoidHistoryResultHandler(VoidHistoryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("VoidHistoryResultActivity",
				"Void History Result Activity Handler");
		if (msg.what == 0) {
			BetListParser parser = new BetListParser();
			parser.parseBetData(activity.receiptMaster, activity.responseData);
			if (PageDirection.PREVIOUS.equals(activity.receiptMaster.getType())) {
				// A previous-page load lands on its last item. For example, 10 items give item 9,
				// at pager position 10 when position 0 is the previous-page slot.
				activity.receiptMaster.setPageCount(activity.receiptMaster
						.getItemCount() - 1);
				activity.viewPager.removeAllViews();
				activity.viewPager.setAdapter(new VoidHistoryPagerAdapter(
						activity));
				activity.viewPager.setCurrentItem(activity.receiptMaster
						.getPageCount() + (activity.receiptMaster.hasPreviousPage() ? 1 : 0));
			} else if (PageDirection.NEXT.equals(activity.receiptMaster
					.getType())) {
				// After a next-page load, the first receipt is shown at position 1.
				activity.receiptMaster.setPageCount(0);
				activity.viewPager.removeAllViews();
				activity.viewPager.setAdapter(new VoidHistoryPagerAdapter(
						activity));
				activity.viewPager.setCurrentItem(1);

			}
			// The type returns to NORMAL and the menu is rebuilt so that the previous button
			// matches the new page.
			activity.receiptMaster.setType(PageDirection.NORMAL);
			activity.supportInvalidateOptionsMenu();
		} else {
			if (PageDirection.PREVIOUS.equals(activity.receiptMaster.getType())) {
				// Undoes the listener's page move. For example, a failed next load from page 2 to
				// 3 returns to page 2, and a failed previous load from page 2 to 1 also returns to
				// page 2.
				activity.receiptMaster.incrementPage();
			} else {
				activity.receiptMaster.decrementPage();
			}
			// The last loaded receipt becomes current, so 10 loaded items give page count 9.
			activity.receiptMaster.setPageCount(activity.receiptMaster
					.getItemCount() - 1);
			String message = msg.getData().getString("errorMsg");
			activity.showMessage(activity, R.string.alert_dialog_title, message);
			int currentItem = activity.viewPager.getCurrentItem();
			activity.viewPager.setCurrentItem(currentItem - 1);
		}
	}
}
