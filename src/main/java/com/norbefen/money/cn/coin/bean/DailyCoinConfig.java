/*
 * Holds a daily coin cap and a per-reward coin amount, read from JSON through the Gson field names
 * and passed between Android components as a Parcelable. The Creator rebuilds an instance by
 * reading the two ints in the order writeToParcel writes them, and equals and hashCode compare
 * both values.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DailyCoinConfig implements Parcelable {
   /**
    * The framework looks here when unparceling, and the work is passed to the nested Creator.
    */
   public static final Parcelable.Creator CREATOR = new Creator();
   
   @SerializedName("daily_reward_coins_max")
   private final int dailyRewardCoinsMax;
   
   @SerializedName("reward_coins")
   private final int rewardCoins;

   public DailyCoinConfig(int maxCoins, int rewardCoins) {
      this.dailyRewardCoinsMax = maxCoins;
      this.rewardCoins = rewardCoins;
   }

   public final int getRewardCoins() {
      return this.rewardCoins;
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DailyCoinConfig) {
            DailyCoinConfig config = (DailyCoinConfig)other;
            if (this.dailyRewardCoinsMax == config.dailyRewardCoinsMax && 
               this.rewardCoins == config.rewardCoins) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      // Combines both fields: for example, a max of 100 and a reward of 10 give 100 * 31 + 10 =
      // 3110.
      return this.dailyRewardCoinsMax * 31 + this.rewardCoins;
   }

   public String toString() {
      return StringDecryptor.decode("") + this.dailyRewardCoinsMax + 
             StringDecryptor.decode("") + this.rewardCoins + 
             StringDecryptor.decode("");
   }

   public void writeToParcel(Parcel parcel, int flags) {
      Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
      // The cap is written first and the reward second, so createFromParcel must read them in the
      // same order.
      parcel.writeInt(this.dailyRewardCoinsMax);
      parcel.writeInt(this.rewardCoins);
   }

   public static final class Creator implements Parcelable.Creator {
      public final Object createFromParcel(Parcel parcel) {
         Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
         // Java evaluates arguments left to right, so the first readInt fills maxCoins and the
         // second fills rewardCoins, matching the write order.
         return new DailyCoinConfig(parcel.readInt(), parcel.readInt());
      }

      public final Object[] newArray(int size) {
         return new DailyCoinConfig[size];
      }
   }
}
