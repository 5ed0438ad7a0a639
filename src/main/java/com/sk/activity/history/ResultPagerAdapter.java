/*
 * Supplies the pages of the result ViewPager from the activity's receipt. Each position gets a
 * freshly inflated text view. The end positions that the receipt flags as loaders show a loading
 * label. The other positions render a PrintTemplate, whose QR code string is stripped and wrapped
 * in a ReceiptDocument. Views are added to and removed from the pager directly, and the page
 * reported as primary is published to the activity as pagerView.
 */
package com.sk.activity.history;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sk.model.PrintTemplate;
import com.sk.model.ReceiptDocument;
import com.sk.utils.HtmlBuilder;
import com.vboss6.R;

/**
 * Positions can be loader items at either end, which show a loading label. All other positions map
 * to templates in receipt.
 */
class ResultPagerAdapter extends PagerAdapter {
	
	final BetHistoryResultActivity activity;
	public ResultPagerAdapter(BetHistoryResultActivity activity) {
		this.activity = activity;
	}

	/**
	 * Removes exactly the view returned by instantiateItem, because isViewFromObject compares that
	 * view with the key object directly.
	 */
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	public int getCount() {
		return activity.receipt.getVisibleCount();
	}

	public Object instantiateItem(View container, int position) {
		LayoutInflater inflater = (LayoutInflater) container.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.textview_content, null);

		TextView showText = (TextView) itemView
				.findViewById(R.id.textView_content);
		showText.setMovementMethod(LinkMovementMethod.getInstance()); // makes
																		// links
																		// clickable

		if (activity.receipt.isFirstIndex(position)
				|| activity.receipt.isLastIndex(position)) {

			Log.d("BetHistoryResultActivity",HtmlBuilder.wrapHtml(activity.getResources().getString(R.string.label_loading)));
			
			showText.setText(activity.getResources().getString(
					R.string.label_loading));
		} else {
			// A previous-page loader occupies position 0, so template indexes shift down by one.
			// With a previous page, position 1 reads template 0.
			int realPageIndex = position;
			if (activity.receipt.hasPreviousPage()) {
				realPageIndex = position - 1;
			}
			PrintTemplate currentPrintTemplate = (PrintTemplate) activity.receipt.getItems()
					.get(realPageIndex);

			ReceiptDocument receiptDoc = new ReceiptDocument(
					StringUtils.strip(
							currentPrintTemplate.getQrCode()));

			// Auto-cut templates show their plain receipt text in red at 25dp. Other templates go
			// through the activity's renderOrderTextWithRecord with their header and title.
			if (currentPrintTemplate.isAutoCut() == true) {
				showText.setTextColor(Color.RED);
				showText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25.0f);
				showText.setText(receiptDoc.getText());
			} else {
				showText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25.0f);
				activity.renderOrderTextWithRecord(receiptDoc,
						currentPrintTemplate, showText,
						currentPrintTemplate.getHeader(),
						currentPrintTemplate.getTitle());
			}
		}

		showText.refreshDrawableState();
		((ViewPager) container).addView(itemView);
		return itemView;
	}

	public boolean isViewFromObject(View view, Object obj) {

		return view == obj;
	}

	/**
	 * Returning null keeps no pager state across restores, so pages are rebuilt from the receipt.
	 */
	public Parcelable saveState() {
		return null;
	}

	/**
	 * Publishes the current page's view to the activity as pagerView whenever the pager reports
	 * its primary item.
	 */
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		activity.pagerView = (View) object;
	}

}
