/*
 * Response to a sign-in call, carrying the refreshed sign-in state and the awarded prize list. It
 * has no constructor or setters, so only deserialization fills the fields and either may be null;
 * hashing handles that.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class SignInResp {

  @SerializedName("updated_sign_in_info")
  private SignInInfoResp info;

  @SerializedName("award_prize_units")
  private List<PrizeInfo> prizes;

  public final SignInInfoResp getInfo() {
    return info;
  }

  public final List<PrizeInfo> getPrizes() {
    return prizes;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj instanceof SignInResp) {
      SignInResp that = (SignInResp) obj;
      return Preconditions2.equal(this.info, that.info)
          && Preconditions2.equal(this.prizes, that.prizes);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // A null field adds 0, so two all-null responses hash alike.
    int result = info != null ? info.hashCode() : 0;
    result = 31 * result + (prizes != null ? prizes.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return StringDecryptor.decode("") + info + StringDecryptor.decode("") + prizes
        + StringDecryptor.decode("");
  }
}
