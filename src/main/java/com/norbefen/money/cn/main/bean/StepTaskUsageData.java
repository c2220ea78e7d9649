/*
 * Carries a coin status string plus an optional step id, reward amount and kind for a step task,
 * with value equality and Parcel support. Only coin_status goes through a constructor check; the
 * other three may be null. The reward is written as a presence flag followed by its value.
 * writeToParcel and Creator.createFromParcel must agree on the order: coin status, step id,
 * reward, kind.
 */
package com.norbefen.money.cn.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class StepTaskUsageData implements Parcelable {

   public static final android.os.Parcelable.Creator CREATOR = (android.os.Parcelable.Creator)(new StepTaskUsageData.Creator());
   private final String coin_status;
   private final String kind;
   /**
    * A boxed Integer keeps a missing reward distinct from a reward of 0.
    */
   private final Integer reward;
   private final String step_id;


   public StepTaskUsageData(String coin_status, String step_id, Integer reward, String kind) {
      Preconditions2.checkNotNull(coin_status, StringDecryptor.decode(""));
      this.coin_status = coin_status;
      this.step_id = step_id;
      this.reward = reward;
      this.kind = kind;
   }

   public final String getCoinStatus() {
      return this.coin_status;
   }

   public final String getStepId() {
      return this.step_id;
   }

   public final Integer getReward() {
      return this.reward;
   }

   public final String getKind() {
      return this.kind;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = false;
      if(this != other) {
         if(other instanceof StepTaskUsageData) {
            StepTaskUsageData data = (StepTaskUsageData)other;
            if(Preconditions2.areEqual((Object)this.coin_status, (Object)data.coin_status) && Preconditions2.areEqual((Object)this.step_id, (Object)data.step_id) && Preconditions2.areEqual(this.reward, data.reward) && Preconditions2.areEqual((Object)this.kind, (Object)data.kind)) {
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
      String value = this.coin_status;
      int coinStatusHash;
      if(value != null) {
         coinStatusHash = value.hashCode();
      } else {
         coinStatusHash = 0;
      }

      value = this.step_id;
      int stepIdHash;
      if(value != null) {
         stepIdHash = value.hashCode();
      } else {
         stepIdHash = 0;
      }

      Integer rewardValue = this.reward;
      int rewardHash;
      if(rewardValue != null) {
         rewardHash = rewardValue.hashCode();
      } else {
         rewardHash = 0;
      }

      value = this.kind;
      int kindHash;
      if(value != null) {
         kindHash = value.hashCode();
      } else {
         kindHash = 0;
      }

      // Folds coin_status, step_id, reward and kind in that order with multiplier 31. A null
      // reward adds 0, the same as Integer 0 would, so those two cases share a hash but still
      // differ in equals.
      return ((stepIdHash + coinStatusHash * 31) * 31 + rewardHash) * 31 + kindHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecryptor.decode(""));
      builder.append(this.coin_status);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.step_id);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.reward);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.kind);
      builder.append(StringDecryptor.decode(""));
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
      parcel.writeString(this.coin_status);
      parcel.writeString(this.step_id);
      Integer rewardValue = this.reward;
      int intValue;
      // A 1 flag precedes a present reward; a lone 0 marks it absent.
      if(rewardValue != null) {
         parcel.writeInt(1);
         intValue = rewardValue.intValue();
      } else {
         intValue = 0;
      }

      // This one write is either the value that follows the 1 flag or the absence marker itself.
      // An absent reward therefore takes one int in the parcel and a present reward takes two.
      parcel.writeInt(intValue);
      parcel.writeString(this.kind);
   }

   public static final class Creator implements android.os.Parcelable.Creator {

      @Override
      public final Object createFromParcel(Parcel parcel) {
         Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
         String coinStatus = parcel.readString();
         String stepId = parcel.readString();
         Integer reward;
         // A nonzero flag means a value follows, and reading it here keeps the kind string aligned
         // either way. For example, reward 20 is written as 1, 20 and read back as Integer 20;
         // null is written as 0 and read back as null.
         if(parcel.readInt() != 0) {
            reward = Integer.valueOf(parcel.readInt());
         } else {
            reward = null;
         }

         // The kind is read last, after the one or two reward ints.
         return new StepTaskUsageData(coinStatus, stepId, reward, parcel.readString());
      }

      @Override
      public final Object[] newArray(int size) {
         return (Object[])(new StepTaskUsageData[size]);
      }
   }
}
