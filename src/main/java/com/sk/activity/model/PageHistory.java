package com.sk.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PageHistory implements Parcelable {

	public static final Parcelable.Creator<PageHistory> CREATOR = new PageHistoryCreator();

	public String id, drawDate, betDate, status, amount, summary;

	public PageHistory(String id, String drawDate, String betDate, String status, String amount, String summary) {
		this.id = id;
		this.drawDate = drawDate;
		this.betDate = betDate;
		this.status = status;
		this.amount = amount;
		this.summary = summary;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(drawDate);
		dest.writeString(betDate);
		dest.writeString(status);
		dest.writeString(amount);
		dest.writeString(summary);
	}
}
