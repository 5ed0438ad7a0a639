/*
 * Mutable Parcelable bean for a member's profile settings: member id, name, box format, bet
 * method, bet format and number of lines, all kept as strings. It has only the default
 * constructor. ProfileSettingCreator therefore builds an empty instance and fills it through the
 * setters, in the same order that writeToParcel writes the fields.
 */
package com.sk.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileSetting implements Parcelable {

	public static final Parcelable.Creator<ProfileSetting> CREATOR = new ProfileSettingCreator();

	private String memberId;

	private String name;

	private String boxFormat;

	private String betMethod;

	private String betFormat;

	/**
	 * Stored as text; nothing here checks that it is numeric.
	 */
	private String numOfLine;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Another view of name, so setName changes the result of both getters.
	 */
	public String getMemberName() {
		return name;
	}

	public String getBoxFormat() {
		return boxFormat;
	}

	public void setBoxFormat(String boxFormat) {
		this.boxFormat = boxFormat;
	}

	public String getBetMethod() {
		return betMethod;
	}

	public void setBetMethod(String betMethod) {
		this.betMethod = betMethod;
	}

	public String getBetFormat() {
		return betFormat;
	}

	public void setBetFormat(String betFormat) {
		this.betFormat = betFormat;
	}

	public String getNumOfLine() {
		return numOfLine;
	}

	public void setNumOfLine(String numOfLine) {
		this.numOfLine = numOfLine;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(memberId);
		dest.writeString(name);
		dest.writeString(boxFormat);
		dest.writeString(betMethod);
		dest.writeString(betFormat);
		dest.writeString(numOfLine);
	}
}
