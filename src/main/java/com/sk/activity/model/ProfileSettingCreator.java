/*
 * Rebuilds ProfileSetting objects for ProfileSetting.CREATOR by reading six strings into a new,
 * empty instance through its setters.
 */
package com.sk.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

class ProfileSettingCreator implements Parcelable.Creator<ProfileSetting> {
	@Override
	public ProfileSetting createFromParcel(Parcel source) {
		// Reads six strings in order. The order must match how ProfileSetting writes itself to the
		// parcel.
		ProfileSetting setting = new ProfileSetting();
		setting.setMemberId(source.readString());
		setting.setName(source.readString());
		setting.setBoxFormat(source.readString());
		setting.setBetMethod(source.readString());
		setting.setBetFormat(source.readString());
		setting.setNumOfLine(source.readString());
		// Any field written as null is read back as null.
		return setting;
	}

	@Override
	public ProfileSetting[] newArray(int size) {
		// Allocates only; every slot starts as null.
		return new ProfileSetting[size];
	}
}
