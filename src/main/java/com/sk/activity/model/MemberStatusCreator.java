/*
 * Rebuilds a MemberStatus from a parcel by reading three strings, which must be read in the order
 * they were written.
 */
package com.sk.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

class MemberStatusCreator implements Parcelable.Creator<MemberStatus> {
	@Override
	public MemberStatus createFromParcel(Parcel source) {
		return new MemberStatus(source.readString(), source.readString(), source.readString());
	}

	@Override
	public MemberStatus[] newArray(int size) {
		return new MemberStatus[size];
	}
}
