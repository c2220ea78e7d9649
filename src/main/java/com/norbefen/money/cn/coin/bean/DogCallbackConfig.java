/*
 * Holds a single consumed_coins_per_minute rate, read by Gson and carried between components as a
 * Parcelable. The no-argument constructor gives a rate of 2.0 through the mask constructor, and
 * the parcel holds just that one float.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DogCallbackConfig implements Parcelable {
   public static final Parcelable.Creator CREATOR = new Creator();
   
   @SerializedName("consumed_coins_per_minute")
   private float coinPerMinute;

   public DogCallbackConfig(float coinPerMinute) {
      this.coinPerMinute = coinPerMinute;
   }

   // Uses the default rate when bit 1 of mask is set.
   public DogCallbackConfig(float coinPerMinute, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 2.0F : coinPerMinute);
   }

   public DogCallbackConfig() {
      // Mask 1 replaces the 0.0 placeholder with 2.0.
      this(0.0F, 1, (DefaultConstructorMarker)null);
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DogCallbackConfig) {
            DogCallbackConfig config = (DogCallbackConfig)other;
            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
            // matches floatToIntBits in hashCode, so equal objects hash alike.
            if (Float.compare(this.coinPerMinute, config.coinPerMinute) == 0) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      return Float.floatToIntBits(this.coinPerMinute);
   }

   public String toString() {
      return StringDecryptor.decode("") + this.coinPerMinute + 
             StringDecryptor.decode("");
   }

   public void writeToParcel(Parcel parcel, int flags) {
      Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
      parcel.writeFloat(this.coinPerMinute);
   }

   public static final class Creator implements Parcelable.Creator {
      public final Object createFromParcel(Parcel parcel) {
         Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
         // Reads back the one float that writeToParcel wrote.
         return new DogCallbackConfig(parcel.readFloat());
      }

      public final Object[] newArray(int size) {
         return new DogCallbackConfig[size];
      }
   }
}
