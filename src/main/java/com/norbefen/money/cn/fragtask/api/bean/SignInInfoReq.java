/*
 * Request body that carries a single max_days value for Gson; it is immutable and compares and
 * hashes by that one int.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class SignInInfoReq {

  @SerializedName("max_days")
  private final int maxDays;

  public SignInInfoReq(int maxDays) {
    this.maxDays = maxDays;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else {
      return obj instanceof SignInInfoReq && this.maxDays == ((SignInInfoReq) obj).maxDays;
    }
  }

  @Override
  public final int hashCode() {
    // The int itself serves as the hash, so equal requests always hash alike.
    return maxDays;
  }

  @Override
  public final String toString() {
    return StringDecryptor.decode("") + maxDays + StringDecryptor.decode("");
  }
}
