/*
 * Tracks the user's daily sign-in state: whether sign-in is enabled, the counts, today's flags and
 * the list of per-day awards. Unlike the other lottery models it has setters, so callers can
 * update the state in place. getSignStatus folds the flags into one of three LotteryConst
 * statuses. equals and hashCode cover all six fields.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;
import com.norbefen.money.cn.lottery.common.LotteryConst;

import java.util.List;

public final class SignInInfo {
  @SerializedName("enable")
  private boolean enable;
  @SerializedName("max_sign_in_num")
  private int maxSignInNum;
  @SerializedName("today_sign_in")
  private boolean todaySignIn;
  @SerializedName("total_sign_in_num")
  private int totalSignInNum;
  @SerializedName("today_sign_in_award")
  private boolean todaySignInAward;
  @SerializedName("award")
  private List<SignInAward> award;

  /**
   * The setters change fields used by equals and hashCode, so an instance must not be mutated
   * while it is a key in a hash-based collection.
   */
  public final void setEnable(boolean enable) {
    this.enable = enable;
  }

  public final boolean isEnable() {
    return enable;
  }

  public final void setTodaySignIn(boolean todaySignIn) {
    this.todaySignIn = todaySignIn;
  }

  public final boolean isTodaySignIn() {
    return todaySignIn;
  }

  public final void setTotalSignInNum(int totalSignInNum) {
    this.totalSignInNum = totalSignInNum;
  }

  public final int getTotalSignInNum() {
    return totalSignInNum;
  }

  public final void setTodaySignInAward(boolean todaySignInAward) {
    this.todaySignInAward = todaySignInAward;
  }

  public final boolean isTodaySignInAward() {
    return todaySignInAward;
  }

  public final List<SignInAward> getAward() {
    return award;
  }

  /**
   * 用户今天已经参与过签到的流程
   */
  public final boolean isSignInFinished() {
    // A disabled sign-in also counts as finished, so callers treat it like a day that is already
    // done.
    return !enable || todaySignIn;
  }

  public final LotteryConst.SIGN_STATUS getSignStatus() {
    // Finished with the award flag set gives HAS_SIGN, finished without it gives WAIT_AWARD, and
    // otherwise NOT_SIGN. With enable false and both today flags false the result is WAIT_AWARD,
    // while enable true and todaySignIn false gives NOT_SIGN.
    return isSignInFinished() ?
        ((todaySignInAward) ? LotteryConst.SIGN_STATUS.HAS_SIGN : LotteryConst.SIGN_STATUS.WAIT_AWARD)
        : LotteryConst.SIGN_STATUS.NOT_SIGN;
  }

  @Override
  public String toString() {
    return StringDecryptor.decode("") +
      enable +
      StringDecryptor.decode("") +
      maxSignInNum +
      StringDecryptor.decode("") +
      todaySignIn +
      StringDecryptor.decode("") +
      totalSignInNum +
      StringDecryptor.decode("") +
      todaySignInAward +
      StringDecryptor.decode("") +
      award +
      ")";
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (object instanceof SignInInfo) {
      SignInInfo otherSignInInfo = (SignInInfo) object;
      if (enable == otherSignInInfo.enable &&
              maxSignInNum == otherSignInInfo.maxSignInNum &&
              todaySignIn == otherSignInInfo.todaySignIn &&
              totalSignInNum == otherSignInInfo.totalSignInNum &&
              todaySignInAward == otherSignInInfo.todaySignInAward &&
              Preconditions2.equal(award, otherSignInInfo.award)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    int res = 0;
    res = 31 * res + (enable ? 1 : 0);
    res = 31 * res + maxSignInNum;
    res = 31 * res + (todaySignIn ? 1 : 0);
    res = 31 * res + totalSignInNum;
    res = 31 * res + (todaySignInAward ? 1 : 0);
    res = 31 * res + (award != null ? award.hashCode() : 0);
    return res;
  }
}
