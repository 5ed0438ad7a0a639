package com.sk.activity.history;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sk.model.PageDirection;
import com.sk.utils.ProgressUtil;
import com.vboss6.R;

/**
 * Swiping onto a loader item at either end fetches the neighbouring page. Other items update the
 * current index and the "n / total" indicator.
 */
class ResultPageChangeListener implements ViewPager.OnPageChangeListener {

	final BetHistoryResultActivity activity;

	ResultPageChangeListener(BetHistoryResultActivity activity) {
		this.activity = activity;
	}

	public void onPageSelected(int position) {

		// Check whether first or last, and reload data automatically
		if (activity.pageState.isPreviousLoader(position)) {
			activity.pageState.setDirection(PageDirection.PREVIOUS);
			activity.pageState.previousPage();
			activity.pageIndicator.setVisibility(View.INVISIBLE);
			ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
			// Previous-page loads wait two seconds first, in DelayedRefreshRunnable. Next-page
			// loads start at once.
			new Thread(new DelayedRefreshRunnable(this)).start();
		} else if (activity.pageState.isNextLoader(position)) {
			activity.pageState.setDirection(PageDirection.NEXT);
			activity.pageState.nextPage();
			activity.pageIndicator.setVisibility(View.INVISIBLE);
			ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));

			new Thread(new RefreshRunnable(this)).start();
		} else {
			activity.pageState.setDirection(PageDirection.NORMAL);
			// When item 0 is a previous-page loader, each real template sits one item later. For
			// example, item 3 maps to index 2.
			int offset = 0;
			if (activity.pageState.hasPreviousLoader()) {
				offset = 1;
			}
			activity.pageState.setCurrentIndex(position - offset);

			activity.pageIndicator.setText(new StringBuilder(String.valueOf(activity.pageState.getPageNumber())).append(" / ").append(String.valueOf(activity.pageState.getTotalPages())).toString());
			activity.pageIndicator.setVisibility(View.VISIBLE);

			activity.supportInvalidateOptionsMenu();
		}
	}
	
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	public void onPageScrollStateChanged(int state) {}

}
