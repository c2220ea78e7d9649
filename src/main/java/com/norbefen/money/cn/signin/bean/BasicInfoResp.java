/*
 * Carries the basic sign-in state that Gson reads from the keys logged_in, user_id, nickname and
 * head_img, and exposes each field through a getter. The fields have no initializers, so a key
 * absent from the JSON leaves false or null.
 */
package com.norbefen.money.cn.signin.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class BasicInfoResp
{
	@SerializedName("logged_in")
	private boolean loggedIn;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("nickname")
	private String nickname;

	@SerializedName("head_img")
	private String head_img;

	public final boolean getLoggedIn()
	{
		return loggedIn;
	}

	public final String getUserId()
	{
		return userId;
	}

	public final String getNickname()
	{
		return nickname;
	}

	public final String getHeadImg()
	{
		return head_img;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof BasicInfoResp)) return false;
		BasicInfoResp that = (BasicInfoResp) o;
		return this.loggedIn == that.loggedIn &&
				Preconditions2.areEqual(this.userId, that.userId) &&
				Preconditions2.areEqual(this.nickname, that.nickname) &&
				Preconditions2.areEqual(this.head_img, that.head_img);
	}

	@Override
	public int hashCode()
	{
		// Starts from 1 when logged in and 0 otherwise, then folds in userId, nickname and
		// head_img with multiplier 31, nulls counting as 0; a logged-in response with all strings
		// null hashes to 31*31*31 = 29791.
		int result = (this.loggedIn ? 1 : 0);
		result = (result * 31) + (this.userId != null ? this.userId.hashCode() : 0);
		result = (result * 31) + (this.nickname != null ? this.nickname.hashCode() : 0);
		return (result * 31) + (this.head_img != null ? this.head_img.hashCode() : 0);
	}

	@Override
	public String toString()
	{
		return StringDecryptor.decrypt("") + this.loggedIn + StringDecryptor.decrypt("") + this.userId
				+ StringDecryptor.decrypt("") + this.nickname + StringDecryptor.decrypt("") + this.head_img
				+ StringDecryptor.decrypt("");
	}
}
