/*
 * Keeps three int counters from the JSON keys rewarded_coins, rewarded_times and
 * daily_reward_coins_max, and moves them through a Parcel as three plain ints. Equality and
 * hashing cover all three values.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class RewardedItem implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new RewardedItem.Creator();
  @SerializedName("daily_reward_coins_max")
  private final int dailyRewardMax;
  @SerializedName("rewarded_coins")
  private final int rewarded;
  @SerializedName("rewarded_times")
  private final int rewardedTimes;
  
  /**
   * The parameter order rewarded, rewardedTimes, dailyRewardMax is also the parcel order, and it
   * differs from the field declaration order.
   */
  public RewardedItem(int rewarded, int rewardedTimes, int dailyRewardMax)
  {
    this.rewarded = rewarded;
    this.rewardedTimes = rewardedTimes;
    this.dailyRewardMax = dailyRewardMax;
  }
  
  public final int getRewarded()
  {
    return this.rewarded;
  }
  
  public final int getDailyRewardMax()
  {
    return this.dailyRewardMax;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this != other)
    {
      if ((other instanceof RewardedItem))
      {
        RewardedItem item = (RewardedItem)other;
        // Compares all three primitive ints with ==, so there is no null case to handle.
        if ((this.rewarded == item.rewarded) && (this.rewardedTimes == item.rewardedTimes) && (this.dailyRewardMax == item.dailyRewardMax)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // Example: rewarded 1, rewardedTimes 2 and dailyRewardMax 3 give (1*31+2)*31+3 = 1026; large
    // values wrap on int overflow, which stays consistent with equals.
    return (this.rewarded * 31 + this.rewardedTimes) * 31 + this.dailyRewardMax;
  }
  
  @Override
  public String toString()
  {
    return StringDecryptor.decrypt("") + rewarded + StringDecryptor.decrypt("") + rewardedTimes + StringDecryptor.decrypt("") + dailyRewardMax + StringDecryptor.decrypt("");
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    Preconditions2.checkParameterNotNull(parcel, StringDecryptor.decrypt(""));
    // No presence flags are needed: the three ints are always written, in the order
    // createFromParcel reads them.
    parcel.writeInt(this.rewarded);
    parcel.writeInt(this.rewardedTimes);
    parcel.writeInt(this.dailyRewardMax);
  }
  
  public static final class Creator
    implements Parcelable.Creator
  {
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
      Preconditions2.checkParameterNotNull(parcel, StringDecryptor.decrypt(""));
      // Arguments evaluate left to right, so the three reads land in rewarded, rewardedTimes and
      // dailyRewardMax exactly as they were written.
      return new RewardedItem(parcel.readInt(), parcel.readInt(), parcel.readInt());
    }
    
    @Override
    public final Object[] newArray(int size)
    {
      return new RewardedItem[size];
    }
  }
}
