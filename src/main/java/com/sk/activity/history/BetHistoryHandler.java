package com.sk.activity.history;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sk.model.PageDirection;
import com.sk.parser.BetListParser;
import com.vboss6.R;

class BetHistoryHandler extends Handler {
	final BetHistoryResultActivity activity;

	BetHistoryHandler(BetHistoryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("BetHistoryResultActivity", "Void History Result Activity Handler");
		// On success the response is parsed into receipt. The pager is then rebuilt for the
		// direction that triggered the load.
		if (msg.what == 0) {
			new BetListParser().parseBetData(activity.receipt, activity.searchResponse);

			if (PageDirection.PREVIOUS.equals(activity.receipt.getType())) {
				// Going back lands on the last template of the new page. Going forward lands on
				// item 1, just past the previous-page loader.
				activity.receipt.setPageCount(activity.receipt.getItemCount() - 1);
				activity.viewPager.removeAllViews();
				activity.viewPager.setAdapter(new ResultPagerAdapter(activity));
				activity.viewPager.setCurrentItem(activity.receipt.getPageCount()
						+ (activity.receipt.hasPreviousPage() ? 1 : 0));

			} else if (PageDirection.NEXT.equals(activity.receipt.getType())) {
				activity.receipt.setPageCount(0);
				activity.viewPager.removeAllViews();
				activity.viewPager.setAdapter(new ResultPagerAdapter(activity));
				activity.viewPager.setCurrentItem(1);

			}
			activity.receipt.setType(PageDirection.NORMAL);
			activity.supportInvalidateOptionsMenu();
		} else {
			// On failure the page step is undone and the pager moves back one item from the
			// loader.
			if (PageDirection.PREVIOUS.equals(activity.receipt.getType())) {
				activity.receipt.incrementPage();
			} else {
				activity.receipt.decrementPage();
			}
			activity.receipt.setPageCount(activity.receipt.getItemCount() - 1);
			activity.showMessage(activity, R.string.alert_dialog_title, msg.getData()
					.getString("errorMsg"));
			activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() - 1);
		}
	}
}
