/*
 * Pairs a prize kind string with an integer amount for a step task, and parcels them as kind then
 * amount. StepTargetTask writes and reads it inline, so changing this field order would shift
 * every field after it in a StepTargetTask or StepTaskInfo parcel.
 */
package com.norbefen.money.cn.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class StepTargetTaskPrize implements Parcelable {

   public static final android.os.Parcelable.Creator CREATOR = (android.os.Parcelable.Creator)(new StepTargetTaskPrize.Creator());
   private final int prize_amount;
   private final String prize_kind;

   /**
    * prize_kind goes through Preconditions2.checkNotNull. The amount is a primitive with no range
    * check, so zero or negative values are kept as given.
    */
   public StepTargetTaskPrize(String prize_kind, int prize_amount) {
      Preconditions2.checkNotNull(prize_kind, StringDecryptor.decode(""));
      this.prize_kind = prize_kind;
      this.prize_amount = prize_amount;
   }

   public final String getPrizeKind() {
      return this.prize_kind;
   }

   public final int getPrizeAmount() {
      return this.prize_amount;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = false;
      if(this != other) {
         if(other instanceof StepTargetTaskPrize) {
            StepTargetTaskPrize prize = (StepTargetTaskPrize)other;
            if(Preconditions2.areEqual((Object)this.prize_kind, (Object)prize.prize_kind) && this.prize_amount == prize.prize_amount) {
               result = true;
            }
         }

         return result;
      } else {
         result = true;
         return result;
      }
   }

   @Override
   public int hashCode() {
      String kind = this.prize_kind;
      int kindHash;
      if(kind != null) {
         kindHash = kind.hashCode();
      } else {
         kindHash = 0;
      }

      // The result is the kind hash times 31 plus the raw amount. For example, a kind hashing to
      // 10 with amount 50 gives 360.
      return kindHash * 31 + this.prize_amount;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecryptor.decode(""));
      builder.append(this.prize_kind);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.prize_amount);
      builder.append(StringDecryptor.decode(""));
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
      parcel.writeString(this.prize_kind);
      parcel.writeInt(this.prize_amount);
   }

   public static final class Creator implements android.os.Parcelable.Creator {

      @Override
      public final Object createFromParcel(Parcel parcel) {
         Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
         // readString runs before readInt because arguments evaluate left to right, which mirrors
         // writeToParcel.
         return new StepTargetTaskPrize(parcel.readString(), parcel.readInt());
      }

      @Override
      public final Object[] newArray(int size) {
         return (Object[])(new StepTargetTaskPrize[size]);
      }
   }
}
