/*
 * Keeps a signed-in user's phone number, avatar and nickname as an immutable value that can cross
 * Android component boundaries through Parcelable. writeToParcel writes the three strings in field
 * order and Creator.createFromParcel reads them back in the same order, so the two must change
 * together. The phone number has no getter and leaves the object only through equals, hashCode,
 * toString and the parcel.
 */
package com.norbefen.money.cn.signin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class LoginUser implements Parcelable
{
	private final String phoneNumber;
	private final String avatar;
	private final String nickName;
	public static final Parcelable.Creator CREATOR = new Creator();

	public LoginUser(String phoneNumber, String avatar, String nickName)
	{
		this.phoneNumber = phoneNumber;
		this.avatar = avatar;
		this.nickName = nickName;
	}

	// Defaults: avatar to null, nickName to the phone number, selected by the mask bits
	public LoginUser(String phoneNumber, String avatar, String nickName, int mask, DefaultConstructorMarker marker)
	{
		// Bit 1 of mask is never tested. For mask 6 both defaults apply: avatar becomes null and
		// nickName copies phoneNumber, whatever values were passed.
		this(phoneNumber, (mask & 2) != 0 ? (String) null : avatar, (mask & 4) != 0 ? phoneNumber : nickName);
	}

	@Override
	public int describeContents()
	{
		// No file descriptors are written into the parcel, so no content flags are reported.
		return 0;
	}

	public final String getAvatar()
	{
		return this.avatar;
	}

	public final String getNickName()
	{
		return this.nickName;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof LoginUser)) return false;
		LoginUser loginUser = (LoginUser) o;
		return Preconditions2.areEqual(this.phoneNumber, loginUser.phoneNumber) &&
				Preconditions2.areEqual(this.avatar, loginUser.avatar) &&
				Preconditions2.areEqual(this.nickName, loginUser.nickName);
	}

	@Override
	public int hashCode()
	{
		int result = (this.phoneNumber != null ? this.phoneNumber.hashCode() : 0) * 31;
		result = (result + (this.avatar != null ? this.avatar.hashCode() : 0)) * 31;
		return result + (this.nickName != null ? this.nickName.hashCode() : 0);
	}

	@Override
	public String toString()
	{
		return StringDecryptor.decrypt("") + this.phoneNumber + StringDecryptor.decrypt("") + this.avatar
				+ StringDecryptor.decrypt("") + this.nickName + StringDecryptor.decrypt("");
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		//noinspection ConstantConditions
		Preconditions2.checkNotNull(parcel, StringDecryptor.decrypt(""));
		parcel.writeString(this.phoneNumber);
		parcel.writeString(this.avatar);
		parcel.writeString(this.nickName);
	}

	public static final class Creator implements Parcelable.Creator
	{
		@Override
		public Object createFromParcel(Parcel parcel)
		{
			//noinspection ConstantConditions
			Preconditions2.checkNotNull(parcel, StringDecryptor.decrypt(""));
			// Java evaluates arguments left to right, so the three reads land in phoneNumber,
			// avatar and nickName, matching the write order in writeToParcel.
			return new LoginUser(parcel.readString(), parcel.readString(), parcel.readString());
		}

		@Override
		public Object[] newArray(int size)
		{
			return new LoginUser[size];
		}
	}
}
