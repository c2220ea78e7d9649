/*
 * Holds a single string that Gson reads from the JSON key encrypted_user_key into the field uid,
 * which getUid returns as received. equals and hashCode depend only on that field, and a missing
 * key gives null and hash 0.
 */
package com.norbefen.money.cn.signin.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ThirdPartyUidResp
{
	@SerializedName("encrypted_user_key")
	private String uid;

	public final String getUid()
	{
		return uid;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof ThirdPartyUidResp)) return false;
		ThirdPartyUidResp that = (ThirdPartyUidResp) o;
		return Preconditions2.areEqual(this.uid, that.uid);
	}

	@Override
	public int hashCode()
	{
		return this.uid != null ? this.uid.hashCode() : 0;
	}

	@Override
	public String toString()
	{
		return StringDecryptor.decrypt("") + this.uid + StringDecryptor.decrypt("");
	}
}
