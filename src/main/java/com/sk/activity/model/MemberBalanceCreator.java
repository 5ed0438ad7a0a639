/*
 * Rebuilds a MemberBalance from a parcel by reading three strings, which must be read in the order
 * they were written.
 */
package com.sk.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

class MemberBalanceCreator implements Parcelable.Creator<MemberBalance> {
	@Override
	public MemberBalance createFromParcel(Parcel source) {
		return new MemberBalance(source.readString(), source.readString(), source.readString());
	}

	@Override
	public MemberBalance[] newArray(int size) {
		return new MemberBalance[size];
	}
}
