/*
 * Rebuilds a NumberHistory from a parcel by reading two strings, which must be read in the order
 * they were written.
 */
package com.sk.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

class NumberHistoryCreator implements Parcelable.Creator<NumberHistory> {
	@Override
	public NumberHistory createFromParcel(Parcel source) {
		return new NumberHistory(source.readString(), source.readString());
	}

	@Override
	public NumberHistory[] newArray(int size) {
		return new NumberHistory[size];
	}
}
