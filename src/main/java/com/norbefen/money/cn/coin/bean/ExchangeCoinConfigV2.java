package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ExchangeCoinConfigV2 implements Parcelable {
   public static final Parcelable.Creator CREATOR = new Creator();
   
   @SerializedName("init_coins")
   private final int init_coins;
   @SerializedName("steps_exchange_unit")
   private final int stepsExchangeUnit;
   @SerializedName("exchange_rate")
   private final float exchangeRate;
   @SerializedName("show_coins_max")
   private int showCoinsMax;
   @SerializedName("daily_reward_coins_max")
   private int dailyRewardMax;

   public ExchangeCoinConfigV2(int init_coins, int unit, float rate, int showMax, int dailyMax) {
      this.init_coins = init_coins;
      this.stepsExchangeUnit = unit;
      this.exchangeRate = rate;
      this.showCoinsMax = showMax;
      this.dailyRewardMax = dailyMax;
   }

   // Fills in the default for each argument whose bit is set in mask.
   public ExchangeCoinConfigV2(int initCoins, int unit, float rate, int showMax, int dailyMax, int mask,
         DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 1 : initCoins, (mask & 2) != 0 ? 20 : unit, (mask & 4) != 0 ? 1.0F : rate,
            (mask & 8) != 0 ? 500 : showMax, (mask & 16) != 0 ? 1000 : dailyMax);
   }

   public final int getDailyRewardMax() {
      return this.dailyRewardMax;
   }

   public final void setDailyRewardMax(int dailyRewardMax) {
      this.dailyRewardMax = dailyRewardMax;
   }

   // Coins for the given steps, capped by showCoinsMax (if positive) and by availableCoins.
   public final int calculateExchangeCoins(int steps, int availableCoins) {
      if (this.stepsExchangeUnit == 0) {
         return 0;
      } else if (availableCoins <= 0) {
         return 0;
      } else {
         int coins = (int)((float)(steps / this.stepsExchangeUnit) * this.exchangeRate);
         if (this.showCoinsMax > 0 && coins > this.showCoinsMax) {
            coins = this.showCoinsMax;
         }

         if (availableCoins > coins) {
            availableCoins = coins;
         }

         return availableCoins;
      }
   }

   public ExchangeCoinConfigV2() {
      this(0, 0, 0.0F, 0, 0, 31, (DefaultConstructorMarker)null);
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ExchangeCoinConfigV2) {
            ExchangeCoinConfigV2 v2 = (ExchangeCoinConfigV2)other;
            if (this.init_coins == v2.init_coins && 
               this.stepsExchangeUnit == v2.stepsExchangeUnit && 
               Float.compare(this.exchangeRate, v2.exchangeRate) == 0 && 
               this.showCoinsMax == v2.showCoinsMax && 
               this.dailyRewardMax == v2.dailyRewardMax) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      int result = this.init_coins;
      result = result * 31 + this.stepsExchangeUnit;
      result = result * 31 + Float.floatToIntBits(this.exchangeRate);
      result = result * 31 + this.showCoinsMax;
      result = result * 31 + this.dailyRewardMax;
      return result;
   }

   public String toString() {
      return StringDecryptor.decode("") + this.init_coins + 
             StringDecryptor.decode("") + this.stepsExchangeUnit + 
             StringDecryptor.decode("") + this.exchangeRate + 
             StringDecryptor.decode("") + this.showCoinsMax + 
             StringDecryptor.decode("") + this.dailyRewardMax + 
             StringDecryptor.decode("");
   }

   public void writeToParcel(Parcel parcel, int flags) {
      Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
      parcel.writeInt(this.init_coins);
      parcel.writeInt(this.stepsExchangeUnit);
      parcel.writeFloat(this.exchangeRate);
      parcel.writeInt(this.showCoinsMax);
      parcel.writeInt(this.dailyRewardMax);
   }

   public static final class Creator implements Parcelable.Creator {
      public final Object createFromParcel(Parcel parcel) {
         Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
         return new ExchangeCoinConfigV2(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readInt()
         );
      }

      public final Object[] newArray(int size) {
         return new ExchangeCoinConfigV2[size];
      }
   }
}
