/*
 * Holds the verification reply that Gson reads from err_msg, result_code and verf_code. Only
 * resultCode has a getter; the message and code strings are reachable only through equals,
 * hashCode and toString.
 */
package com.norbefen.money.cn.signin.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class VerificationResp
{
	@SerializedName("err_msg")
	private String errMsg;

	@SerializedName("result_code")
	private int resultCode;

	@SerializedName("verf_code")
	private String verificationCode;

	public final int getResultCode()
	{
		return resultCode;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof VerificationResp)) return false;
		VerificationResp verificationResp = (VerificationResp) o;
		return Preconditions2.areEqual(this.errMsg, verificationResp.errMsg) &&
				this.resultCode == verificationResp.resultCode &&
				Preconditions2.areEqual(this.verificationCode, verificationResp.verificationCode);
	}

	@Override
	public int hashCode()
	{
		// Folds errMsg, resultCode and verificationCode with multiplier 31, nulls counting as 0; a
		// reply with both strings missing and result code 2 gives (0*31+2)*31+0 = 62.
		int result = (this.errMsg != null ? this.errMsg.hashCode() : 0) * 31;
		result = (result + this.resultCode) * 31;
		return result + (this.verificationCode != null ? this.verificationCode.hashCode() : 0);
	}

	@Override
	public String toString()
	{
		return StringDecryptor.decrypt("") + this.errMsg + StringDecryptor.decrypt("") + this.resultCode
				+ StringDecryptor.decrypt("") + this.verificationCode + StringDecryptor.decrypt("");
	}
}
