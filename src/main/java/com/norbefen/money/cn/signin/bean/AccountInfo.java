/*
 * Holds an account profile that Gson fills from the JSON keys nickname, sex and headimgurl, and
 * that LoginResp nests as its account_info. Only nickname and headimgurl have getters; sex is read
 * only by equals, hashCode and toString.
 */
package com.norbefen.money.cn.signin.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class AccountInfo
{
	@SerializedName("nickname")
	private String nickname;

	@SerializedName("sex")
	private int sex;

	@SerializedName("headimgurl")
	private String headimgurl;

	public final String getNickname()
	{
		return nickname;
	}

	public final String getHeadimgurl()
	{
		return headimgurl;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof AccountInfo)) return false;
		AccountInfo that = (AccountInfo) o;
		return Preconditions2.areEqual(this.nickname, that.nickname) &&
				this.sex == that.sex &&
				Preconditions2.areEqual(this.headimgurl, that.headimgurl);
	}

	@Override
	public int hashCode()
	{
		// Folds the three fields in declaration order with multiplier 31, a null string counting
		// as 0; e.g. null nickname, sex 1 and null headimgurl give (0*31+1)*31+0 = 31.
		int result = ((this.nickname != null ? this.nickname.hashCode() : 0) * 31 + this.sex);
		return result * 31 + (this.headimgurl != null ? this.headimgurl.hashCode() : 0);
	}

	@Override
	public String toString()
	{
		return StringDecryptor.decrypt("") + this.nickname + StringDecryptor.decrypt("") + this.sex
				+ StringDecryptor.decrypt("") + this.headimgurl + StringDecryptor.decrypt("");
	}
}
