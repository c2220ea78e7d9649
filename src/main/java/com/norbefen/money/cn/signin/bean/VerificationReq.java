/*
 * Builds a request body with the keys account_type and account_name for Gson to write out; both
 * values are final and set once in the constructor.
 */
package com.norbefen.money.cn.signin.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class VerificationReq
{

	/**
	 * Unlike LoginReq, this constructor passes both arguments to the not-null check, and does so
	 * before either field is assigned.
	 */
	public VerificationReq(String accountType, String accountName)
	{
		//noinspection ConstantConditions
		Preconditions2.checkNotNull(accountType, StringDecryptor.decrypt(""));
		//noinspection ConstantConditions
		Preconditions2.checkNotNull(accountName, StringDecryptor.decrypt(""));
		this.accountType = accountType;
		this.accountName = accountName;
	}

	@SerializedName("account_type")
	private final String accountType;

	@SerializedName("account_name")
	private final String accountName;

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof VerificationReq)) return false;
		VerificationReq verificationReq = (VerificationReq) o;
		return Preconditions2.areEqual(this.accountType, verificationReq.accountType) &&
				Preconditions2.areEqual(this.accountName, verificationReq.accountName);
	}

	@Override
	public int hashCode()
	{
		// Two-field fold with multiplier 31 and nulls as 0; e.g. if accountType hashed to 1 and
		// accountName to 2, the result would be 1*31+2 = 33.
		int result = (this.accountType != null ? this.accountType.hashCode() : 0) * 31;
		return result + (this.accountName != null ? this.accountName.hashCode() : 0);
	}

	@Override
	public String toString()
	{
		return StringDecryptor.decrypt("") + this.accountType + StringDecryptor.decrypt("")
				+ this.accountName + StringDecryptor.decrypt("");
	}
}
