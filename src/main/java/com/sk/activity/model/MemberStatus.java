/*
 * Immutable Parcelable of a member's id, username and status. It is written to a parcel as three
 * strings in that order, which the CREATOR must read in the same order.
 */
package com.sk.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberStatus implements Parcelable {

	public static final Parcelable.Creator<MemberStatus> CREATOR = new MemberStatusCreator();

	private String memberId;

	private String username;

	private String status;

	public MemberStatus(String memberId, String username, String status) {
		this.memberId = memberId;
		this.username = username;
		this.status = status;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Returns the same username as getUsername; no separate name field is kept.
	 */
	public String getMemberName() {
		return username;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(memberId);
		dest.writeString(username);
		dest.writeString(status);
	}
}
