/*
 * Holds a logout reply whose only field is the error code that Gson reads from error_code;
 * equality and hashing both use just that number, so hashCode returns it unchanged.
 */
package com.norbefen.money.cn.signin.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class LogoutResp
{
	@SerializedName("error_code")
	private int errorCode;

	public final int getErrorCode()
	{
		return errorCode;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof LogoutResp)) return false;
		LogoutResp logoutResp = (LogoutResp) o;
		return this.errorCode == logoutResp.errorCode;
	}

	@Override
	public int hashCode()
	{
		return this.errorCode;
	}

	@Override
	public String toString()
	{
		return StringDecryptor.decrypt("") + this.errorCode + StringDecryptor.decrypt("");
	}
}
