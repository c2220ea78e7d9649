/*
 * Bundles the lottery page state with sign-in progress in one Gson-mapped object: whether the
 * feature is on, fragments, free draws, prize, toast, and today's and total sign-in figures.
 * Callers read it through getters, and isFirstSignIn derives a flag from the total count. equals
 * and hashCode cover all nine fields, including maxSignInNum, which has no getter.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class LotteryInfo2 {
  @SerializedName("enable")
  private boolean enable;
  @SerializedName("fragment")
  private List<LotteryFragment> fragments;
  @SerializedName("free_draw")
  private int freeDraw;
  @SerializedName("max_sign_in_num")
  private int maxSignInNum;
  @SerializedName("prize")
  private LotteryPrize prize;
  @SerializedName("toast")
  private LotteryToast toast;
  @SerializedName("today_sign_in")
  private boolean todaySignIn;
  @SerializedName("total_sign_in_num")
  private int totalSignInNum;
  @SerializedName("today_sign_in_award")
  private boolean todaySignInAward;

  public final boolean isEnable() {
    return enable;
  }

  public final List<LotteryFragment> getFragments() {
    return fragments;
  }

  public final int getFreeDraw() {
    return freeDraw;
  }

  public final LotteryPrize getPrize() {
    return prize;
  }

  public final LotteryToast getToast() {
    return toast;
  }

  public final boolean isTodaySignIn() {
    return todaySignIn;
  }

  public final int getTotalSignInNum() {
    return totalSignInNum;
  }

  public final boolean isTodaySignInAward() {
    return todaySignInAward;
  }

  /**
   * True only when the total is exactly 1: a total of 0 before any sign-in, or 2 after a second
   * day, both give false.
   */
  public final boolean isFirstSignIn() {
    return totalSignInNum == 1;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (object instanceof LotteryInfo2) {
      LotteryInfo2 otherLotteryInfo2 = (LotteryInfo2) object;
      // Primitive fields are compared with == and object fields through Preconditions2.equal, in
      // the same order the hash folds them, so objects equal here also share a hash code.
      if (enable == otherLotteryInfo2.enable &&
              Preconditions2.equal(fragments, otherLotteryInfo2.fragments) &&
              freeDraw == otherLotteryInfo2.freeDraw &&
              maxSignInNum == otherLotteryInfo2.maxSignInNum &&
              Preconditions2.equal(prize, otherLotteryInfo2.prize) &&
              Preconditions2.equal(toast, otherLotteryInfo2.toast) &&
              todaySignIn == otherLotteryInfo2.todaySignIn &&
              totalSignInNum == otherLotteryInfo2.totalSignInNum &&
              todaySignInAward == otherLotteryInfo2.todaySignInAward) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    int res = 0;
    // Booleans enter the hash as 1 or 0; with enable true and every other field zero, false or
    // null, the result is 1 multiplied by 31 eight times, which overflows and wraps silently as
    // int arithmetic does.
    res = 31 * res + (enable ? 1 : 0);
    res = 31 * res + (fragments != null ? fragments.hashCode() : 0);
    res = 31 * res + freeDraw;
    res = 31 * res + maxSignInNum;
    res = 31 * res + (prize != null ? prize.hashCode() : 0);
    res = 31 * res + (toast != null ? toast.hashCode() : 0);
    res = 31 * res + (todaySignIn ? 1 : 0);
    res = 31 * res + totalSignInNum;
    res = 31 * res + (todaySignInAward ? 1 : 0);
    return res;
  }

  @Override
  public String toString() {
    return StringDecryptor.decode("") +
      enable +
      StringDecryptor.decode("") +
      fragments +
      StringDecryptor.decode("") +
      freeDraw +
      StringDecryptor.decode("") +
      maxSignInNum +
      StringDecryptor.decode("") +
      prize +
      StringDecryptor.decode("") +
      toast +
      StringDecryptor.decode("") +
      todaySignIn +
      StringDecryptor.decode("") +
      totalSignInNum +
      StringDecryptor.decode("") +
      todaySignInAward +
      StringDecryptor.decode("");
  }
}
