package com.sk.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding a number and its summary as two public, mutable strings. They are written to
 * a parcel number first, so the CREATOR must read them in that order.
 */
public class NumberHistory implements Parcelable {

	public static final Parcelable.Creator<NumberHistory> CREATOR = new NumberHistoryCreator();

	public String number;

	public String summary;

	public NumberHistory(String number, String summary) {
		this.number = number;
		this.summary = summary;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(number);
		dest.writeString(summary);
	}
}
