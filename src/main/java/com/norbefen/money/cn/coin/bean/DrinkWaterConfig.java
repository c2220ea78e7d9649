/*
 * Holds a daily coin cap and a list of reward amounts, loaded by Gson and carried between
 * components as a Parcelable. writeToParcel stores the cap, then the list length, then each
 * element, and the Creator reads the same sequence back into a new ArrayList. The constructor
 * keeps the list reference it is given and getRewardCoins returns that same reference, so callers
 * share it.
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

public final class DrinkWaterConfig implements Parcelable {
   public static final Parcelable.Creator CREATOR = new Creator();
   
   @SerializedName("daily_reward_coins_max")
   private final int coinsMax;
   
   @SerializedName("reward_coins")
   private final List<Integer> rewardCoins;

   public DrinkWaterConfig(int coinsMax, List<Integer> rewards) {
      // Rejects a null list, because writeToParcel calls size on it.
      Preconditions2.checkNotNull(rewards, StringDecryptor.decode(""));
      this.coinsMax = coinsMax;
      this.rewardCoins = rewards;
   }

   /**
    * Returns the stored list itself, so changes made through it show up in equals, hashCode and
    * later parcels.
    */
   public final List<Integer> getRewardCoins() {
      return this.rewardCoins;
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DrinkWaterConfig) {
            DrinkWaterConfig config = (DrinkWaterConfig)other;
            if (this.coinsMax == config.coinsMax && 
               Preconditions2.areEqual(this.rewardCoins, config.rewardCoins)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      int result = this.coinsMax;
      List<Integer> coins = this.rewardCoins;
      // The null branch yields 0 instead of throwing.
      int coinsHash = coins != null ? coins.hashCode() : 0;
      return result * 31 + coinsHash;
   }

   public String toString() {
      return StringDecryptor.decode("") + this.coinsMax + 
             StringDecryptor.decode("") + this.rewardCoins + 
             StringDecryptor.decode("");
   }

   public void writeToParcel(Parcel parcel, int flags) {
      Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
      parcel.writeInt(this.coinsMax);
      Collection<Integer> coins = this.rewardCoins;
      // The length prefix tells the reader how many ints follow; for example, a cap of 50 and
      // rewards [5, 10] write 50, 2, 5, 10.
      parcel.writeInt(coins.size());

      for (Integer coin : coins) {
         // Auto-unboxing throws NullPointerException on a null element.
         parcel.writeInt(coin);
      }
   }

   public static final class Creator implements Parcelable.Creator {
      public final Object createFromParcel(Parcel parcel) {
         Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
         int coinsMax = parcel.readInt();
         int size = parcel.readInt();
         // A negative size from a malformed parcel makes the ArrayList constructor throw
         // IllegalArgumentException before any element is read.
         ArrayList<Integer> coins = new ArrayList<>(size);
         
         for (int i = 0; i != size; ++i) {
            coins.add(parcel.readInt());
         }

         return new DrinkWaterConfig(coinsMax, coins);
      }

      public final Object[] newArray(int size) {
         return new DrinkWaterConfig[size];
      }
   }
}
