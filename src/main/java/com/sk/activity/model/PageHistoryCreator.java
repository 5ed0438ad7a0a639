/*
 * Rebuilds PageHistory objects from a parcel for PageHistory.CREATOR, and makes the typed arrays
 * needed when unparcelling arrays.
 */
package com.sk.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

class PageHistoryCreator implements Parcelable.Creator<PageHistory> {
	@Override
	public PageHistory createFromParcel(Parcel source) {
		// Reads six strings in order. The order must match how PageHistory writes itself to the
		// parcel.
		return new PageHistory(source.readString(), source.readString(), source.readString(),
				source.readString(), source.readString(), source.readString());
	}

	@Override
	public PageHistory[] newArray(int size) {
		// Allocates only; every slot starts as null.
		return new PageHistory[size];
	}
}
