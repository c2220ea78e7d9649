/*
 * Holds a reply carrying a step count from the JSON key step and an error code from error_code,
 * each with a getter; both ints default to 0 when their key is absent.
 */
package com.norbefen.money.cn.signin.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class WXMiniResp
{
	@SerializedName("step")
	private int currentSteps;

	public final int getCurrentSteps()
	{
		return currentSteps;
	}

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
		if (!(o instanceof WXMiniResp)) return false;
		WXMiniResp wxMiniResp = (WXMiniResp) o;
		return this.currentSteps == wxMiniResp.currentSteps &&
				this.errorCode == wxMiniResp.errorCode;
	}

	@Override
	public int hashCode()
	{
		// Takes the step count first, then the error code, with multiplier 31; 100 steps with
		// error 0 hashes to 3100.
		int result = this.currentSteps;
		return result * 31 + this.errorCode;
	}

	@Override
	public String toString()
	{
		return StringDecryptor.decrypt("") + this.currentSteps + StringDecryptor.decrypt("") + this.errorCode
				+ StringDecryptor.decrypt("");
	}
}
