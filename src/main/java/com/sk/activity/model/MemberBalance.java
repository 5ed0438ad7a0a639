/*
 * Immutable Parcelable holding a member's id, username and balance as strings. writeToParcel emits
 * them in that order, and the CREATOR must read them back in the same order.
 */
package com.sk.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberBalance implements Parcelable {

	public static final Parcelable.Creator<MemberBalance> CREATOR = new MemberBalanceCreator();

	private String memberId;

	private String username;

	/**
	 * Kept as text; nothing here parses, formats or rounds it.
	 */
	private String balance;

	public MemberBalance(String memberId, String username, String balance) {
		this.memberId = memberId;
		this.username = username;
		this.balance = balance;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getUsername() {
		return username;
	}

	public String getBalance() {
		return balance;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(memberId);
		dest.writeString(username);
		dest.writeString(balance);
	}
}
