package com.sk.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of one history entry with six public string fields, written to a parcel in
 * declaration order. PageHistoryCreator reads the six strings back in the same order through the
 * constructor.
 */
public class PageHistory implements Parcelable {

	public static final Parcelable.Creator<PageHistory> CREATOR = new PageHistoryCreator();

	/**
	 * Public and mutable, so any holder can change them after construction.
	 */
	public String id, receiptContent, orderEntry, status, currency, summary;

	public PageHistory(String id, String receiptContent, String orderEntry, String status, String currency, String summary) {
		this.id = id;
		this.receiptContent = receiptContent;
		this.orderEntry = orderEntry;
		this.status = status;
		this.currency = currency;
		this.summary = summary;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(receiptContent);
		dest.writeString(orderEntry);
		dest.writeString(status);
		dest.writeString(currency);
		dest.writeString(summary);
	}
}
