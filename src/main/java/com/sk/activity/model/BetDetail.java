/*
 * Parcelable pair of an order id and its display text, written to a parcel as two strings, order
 * id first, so it can travel in an Intent or Bundle.
 */
package com.sk.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BetDetail implements Parcelable {

	public static final Parcelable.Creator<BetDetail> CREATOR = new BetDetailCreator();

	private String orderId;

	private String detail;

	public BetDetail(String orderId, String detail) {
		this.orderId = orderId;
		this.detail = detail;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getDisplayText() {
		return detail;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderId);
		dest.writeString(detail);
	}
}
