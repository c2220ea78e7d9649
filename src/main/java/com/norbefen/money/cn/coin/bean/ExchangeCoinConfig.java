/*
 * Holds a list of reward stages, an exchange rate and a daily reward cap, loaded by Gson under the
 * reward_coins_stages, exchange_rate and daily_reward_coins_max keys and carried as a Parcelable.
 * The parcel layout is the stage count, the stages, the rate, then the cap, and the Creator reads
 * them back in that order. equals, hashCode and toString use all three fields.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ExchangeCoinConfig implements Parcelable {
   public static final Parcelable.Creator CREATOR = new Creator();
   
   @SerializedName("reward_coins_stages")
   private final List<Integer> rewardStages;
   @SerializedName("exchange_rate")
   private final float exchangeRate;
   @SerializedName("daily_reward_coins_max")
   private int dailyRewardMax;

   public ExchangeCoinConfig(List<Integer> stages, float rate, int dailyMax) {
      // Throws before any field is set, so this constructor never builds an instance with a null
      // list.
      Preconditions2.checkNotNull(stages, StringDecryptor.decode(""));
      this.rewardStages = stages;
      this.exchangeRate = rate;
      this.dailyRewardMax = dailyMax;
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ExchangeCoinConfig) {
            ExchangeCoinConfig config = (ExchangeCoinConfig)other;
            if (Preconditions2.areEqual(this.rewardStages, config.rewardStages) && 
               Float.compare(this.exchangeRate, config.exchangeRate) == 0 && 
               this.dailyRewardMax == config.dailyRewardMax) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      // Starts at 0 so a null list adds nothing. An empty list hashes as 1, and the rate and cap
      // are then folded in with factor 31.
      int result = 0;
      List<Integer> stages = this.rewardStages;
      if (stages != null) {
         result = stages.hashCode();
      }

      result = result * 31 + Float.floatToIntBits(this.exchangeRate);
      result = result * 31 + this.dailyRewardMax;
      return result;
   }

   public String toString() {
      return StringDecryptor.decode("") + this.rewardStages + 
             StringDecryptor.decode("") + this.exchangeRate + 
             StringDecryptor.decode("") + this.dailyRewardMax + 
             StringDecryptor.decode("");
   }

   public void writeToParcel(Parcel parcel, int flags) {
      Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
      Collection<Integer> stages = this.rewardStages;
      // The count goes first, so createFromParcel knows how many ints to read before the float.
      parcel.writeInt(stages.size());

      for (Integer stage : stages) {
         // A null stage throws NullPointerException when it is unboxed.
         parcel.writeInt(stage);
      }

      parcel.writeFloat(this.exchangeRate);
      parcel.writeInt(this.dailyRewardMax);
   }

   public static final class Creator implements Parcelable.Creator {
      public final Object createFromParcel(Parcel parcel) {
         Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
         // Reads must mirror writeToParcel exactly; any mismatch would shift the rate and cap onto
         // the wrong values.
         int size = parcel.readInt();
         ArrayList<Integer> stages = new ArrayList<>(size);

         // Reads exactly size ints, and a negative size has already failed at the ArrayList
         // constructor.
         for (int i = 0; i != size; ++i) {
            stages.add(parcel.readInt());
         }

         float rate = parcel.readFloat();
         int dailyMax = parcel.readInt();
         return new ExchangeCoinConfig(stages, rate, dailyMax);
      }

      public final Object[] newArray(int size) {
         return new ExchangeCoinConfig[size];
      }
   }
}
