/*
 * Holds the login reply that Gson reads from error_code, type and account_info, parsing
 * account_info into a nested AccountInfo. Callers get the error code and account info through
 * getters; type has no getter and only feeds equals, hashCode and toString.
 */
package com.norbefen.money.cn.signin.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class LoginResp
{
	@SerializedName("error_code")
	private int errorCode;

	@SerializedName("type")
	private String type;

	@SerializedName("account_info")
	private AccountInfo account_info;

	public final int getErrorCode()
	{
		return errorCode;
	}

	public final AccountInfo getAccountInfo()
	{
		return account_info;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof LoginResp)) return false;
		LoginResp loginResp = (LoginResp) o;
		return this.errorCode == loginResp.errorCode &&
				Preconditions2.areEqual(this.type, loginResp.type) &&
				Preconditions2.areEqual(this.account_info, loginResp.account_info);
	}

	@Override
	public int hashCode()
	{
		int result = this.errorCode * 31;
		result = (result + (this.type != null ? this.type.hashCode() : 0)) * 31;
		// The nested AccountInfo contributes its own hashCode, which is built on the same fields
		// as its equals, or 0 when it is absent.
		return result + (this.account_info != null ? this.account_info.hashCode() : 0);
	}

	@Override
	public String toString()
	{
		return StringDecryptor.decrypt("") + this.errorCode + StringDecryptor.decrypt("") + this.type
				+ StringDecryptor.decrypt("") + this.account_info + StringDecryptor.decrypt("");
	}
}
