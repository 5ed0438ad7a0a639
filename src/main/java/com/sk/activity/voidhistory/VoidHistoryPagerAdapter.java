/*
 * Supplies the pages of a ViewPager from the activity's receiptMaster. Each page inflates a layout
 * holding one TextView: the first and last positions show a loading label, and every other
 * position shows the receipt built from the matching PrintTemplate. The page the pager makes
 * primary is stored back on the activity as pagerPanel, and destroyed pages are removed from the
 * pager.
 */
package com.sk.activity.voidhistory;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sk.model.PrintTemplate;
import com.sk.model.ReceiptDocument;
import com.vboss6.R;
import org.apache.commons.lang3.StringUtils;

class VoidHistoryPagerAdapter extends PagerAdapter {
	final VoidHistoryResultActivity activity;
	public VoidHistoryPagerAdapter(VoidHistoryResultActivity activity){
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return activity.receiptMaster.getVisibleCount();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so the view and its key object are the
		// same reference.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}
	
	@Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        activity.pagerPanel = (View)object;
    }

	@Override
	public Parcelable saveState() {
		// Returning null saves no adapter state.
		return null;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		
		LayoutInflater inflater = (LayoutInflater)container.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pagePanelView = inflater.inflate(R.layout.textview_content, null);
		
		TextView textView = (TextView)pagePanelView.findViewById(R.id.textView_content);
		
		// The edge positions act as loading placeholders and read no record.
		if(activity.receiptMaster.isFirstIndex(position) || activity.receiptMaster.isLastIndex(position)){
			
			textView.setText(activity.getResources().getString(R.string.label_loading));
			
		}else{
			
			PrintTemplate printTemplate; 
			ReceiptDocument receiptDoc;
			int recordIndex = position;
			
			// a leading page shifts the record index by one
			if(activity.receiptMaster.hasPreviousPage()){
				// Example: with a previous page, position 3 reads item 2 from getItems().
				recordIndex = recordIndex - 1;
			}
			
			printTemplate = (PrintTemplate) activity.receiptMaster.getItems().get(recordIndex);
			// The QR code text is stripped of surrounding whitespace before it is parsed into a
			// ReceiptDocument.
			receiptDoc = new ReceiptDocument(StringUtils.strip(printTemplate.getQrCode()));
			
			// Auto-cut templates show the raw document text in red; the others go through the
			// activity's renderer with the template's header and title.
			if(printTemplate.isAutoCut()){
				textView.setTextColor(Color.RED);
				textView.setText(receiptDoc.getText());
			}else{
				activity.renderOrderTextWithRecord(receiptDoc, printTemplate, textView,
						printTemplate.getHeader(), printTemplate.getTitle());
			}
			
		}
		
		// The view added to the pager is the same object returned below, which is what the
		// identity check in isViewFromObject relies on.
		textView.refreshDrawableState();
		((ViewPager)container).addView(pagePanelView);
		
		return pagePanelView;
	}

}
