/*
 * Holds the result of a lottery draw, mapped by Gson from the JSON keys named in each
 * SerializedName annotation: collected fragments, remaining free draws, the prize and a toast to
 * show. Callers read it only through getters. equals, hashCode and toString all cover the same
 * four fields, so two results with equal content compare and hash alike.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class LotteryDrawInfo {
  @SerializedName("fragment")
  private List<LotteryFragment> fragments;
  @SerializedName("free_draw")
  private int freeDraw;
  @SerializedName("prize")
  private LotteryPrize prize;
  @SerializedName("toast")
  private LotteryToast toast;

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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (object instanceof LotteryDrawInfo) {
      LotteryDrawInfo otherLotteryDrawInfo = (LotteryDrawInfo) object;
      if (Preconditions2.equal(fragments, otherLotteryDrawInfo.fragments) &&
          freeDraw == otherLotteryDrawInfo.freeDraw &&
          Preconditions2.equal(prize, otherLotteryDrawInfo.prize) &&
          Preconditions2.equal(toast, otherLotteryDrawInfo.toast)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    int res = 0;
    // Each step multiplies by 31 and adds the next field, with 0 for a null; for null lists, prize
    // and toast and freeDraw 2 the result runs 0, 2, 62, then 1922.
    res = 31 * res + (fragments != null ? fragments.hashCode() : 0);
    res = 31 * res + freeDraw;
    res = 31 * res + (prize != null ? prize.hashCode() : 0);
    res = 31 * res + (toast != null ? toast.hashCode() : 0);
    return res;
  }

  @Override
  public String toString() {
    return StringDecryptor.decode("") +
      fragments +
      StringDecryptor.decode("") +
      freeDraw +
      StringDecryptor.decode("") +
      prize +
      StringDecryptor.decode("") +
      toast +
      StringDecryptor.decode("");
  }
}
