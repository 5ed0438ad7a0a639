/*
 * Rebuilds a BetDetail from a parcel by reading two strings, which must be read in the order they
 * were written.
 */
package com.sk.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

class BetDetailCreator implements Parcelable.Creator<BetDetail> {
	@Override
	public BetDetail createFromParcel(Parcel source) {
		return new BetDetail(source.readString(), source.readString());
	}

	@Override
	public BetDetail[] newArray(int size) {
		return new BetDetail[size];
	}
}
