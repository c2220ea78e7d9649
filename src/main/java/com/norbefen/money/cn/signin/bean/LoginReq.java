/*
 * Builds the login request body that Gson writes under the keys account_type, account_name,
 * verification_code and account_token. All four fields are final and set once by the constructor,
 * so an instance cannot change after it is built; equals, hashCode and toString cover every field.
 */
package com.norbefen.money.cn.signin.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class LoginReq
{
	/**
	 * Only accountType is passed to the not-null check; accountName, verificationCode and
	 * account_token may be null, and with Gson's default settings a null field is left out of the
	 * written JSON.
	 */
	public LoginReq(String accountType, String accountName, String verificationCode, String account_token)
	{
		//noinspection ConstantConditions
		Preconditions2.checkNotNull(accountType, StringDecryptor.decrypt(""));
		this.accountType = accountType;
		this.accountName = accountName;
		this.verificationCode = verificationCode;
		this.account_token = account_token;
	}

	@SerializedName("account_type")
	private final String accountType;

	@SerializedName("account_name")
	private final String accountName;

	@SerializedName("verification_code")
	private final String verificationCode;

	@SerializedName("account_token")
	private final String account_token;

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof LoginReq)) return false;
		LoginReq loginReq = (LoginReq) o;
		return Preconditions2.areEqual(this.accountType, loginReq.accountType) &&
				Preconditions2.areEqual(this.accountName, loginReq.accountName) &&
				Preconditions2.areEqual(this.verificationCode, loginReq.verificationCode) &&
				Preconditions2.areEqual(this.account_token, loginReq.account_token);
	}

	@Override
	public int hashCode()
	{
		// Gives the same result as the usual ((a*31+b)*31+c)*31+d fold, nulls counting as 0, with
		// the multiply applied after each addition rather than before.
		int result = (this.accountType != null ? this.accountType.hashCode() : 0) * 31;
		result = (result + (this.accountName != null ? this.accountName.hashCode() : 0)) * 31;
		result = (result + (this.verificationCode != null ? this.verificationCode.hashCode() : 0)) * 31;
		return result + (this.account_token != null ? this.account_token.hashCode() : 0);
	}

	@Override
	public String toString()
	{
		return StringDecryptor.decrypt("") + this.accountType + StringDecryptor.decrypt("") + this.accountName
				+ StringDecryptor.decrypt("") + this.verificationCode + StringDecryptor.decrypt("")
				+ this.account_token + StringDecryptor.decrypt("");
	}
}
