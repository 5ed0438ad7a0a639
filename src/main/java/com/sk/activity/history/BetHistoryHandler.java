package com.sk.activity.history;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sk.model.PageDirection;
import com.sk.parser.ResultParser;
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
		// On success the response is parsed into pageState. The pager is then rebuilt for the
		// direction that triggered the load.
		if (msg.what == 0) {
			new ResultParser().parse(activity.pageState, activity.searchResponse);

			if (PageDirection.PREVIOUS.equals(activity.pageState.getDirection())) {
				// Going back lands on the last template of the new page. Going forward lands on
				// item 1, just past the previous-page loader.
				activity.pageState.setCurrentIndex(activity.pageState.getTemplateCount() - 1);
				activity.viewPager.removeAllViews();
				activity.viewPager.setAdapter(new ResultPagerAdapter(activity));
				activity.viewPager.setCurrentItem(activity.pageState.getCurrentIndex());

			} else if (PageDirection.NEXT.equals(activity.pageState.getDirection())) {
				activity.pageState.setCurrentIndex(0);
				activity.viewPager.removeAllViews();
				activity.viewPager.setAdapter(new ResultPagerAdapter(activity));
				activity.viewPager.setCurrentItem(1);

			}
			activity.pageState.setDirection(PageDirection.NORMAL);
			activity.supportInvalidateOptionsMenu();
		} else {
			// On failure the page counter steps back and the pager moves back one item from the
			// loader.
			activity.pageState.previousPage();
			activity.pageState.setCurrentIndex(activity.pageState.getTemplateCount() - 1);
			activity.showAlert(activity, R.string.alert_dialog_title, msg.getData()
					.getString("errorMsg"));
			activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() - 1);
		}
	}
}
