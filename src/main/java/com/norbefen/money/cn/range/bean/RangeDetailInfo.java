/*
 * Holds a ranked user's home data as mapped from JSON by the SerializedName keys: avatar URL,
 * nickname, steps, a millisecond timestamp, stealable coins, remaining steal count and past steal
 * records. It is Parcelable, and writeToParcel and the nested Creator must handle the fields in
 * the same order. equals and hashCode cover every field, ts_millisec included.
 */
package com.norbefen.money.cn.range.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class RangeDetailInfo implements Parcelable {
   @SerializedName("headimgurl")
   private final String headimgurl;
   @SerializedName("nickname")
   private final String nickname;
   @SerializedName("steps")
   private final int steps;
   /**
    * Read only by equals, hashCode, toString and the parcel code; no getter exposes it.
    */
   @SerializedName("ts_millisec")
   private final long ts_millisec;
   /**
    * May be null; the parcel keeps a null list distinct from an empty one.
    */
   @SerializedName("stealable_coins")
   private final List<Integer> stealable_coins;
   @SerializedName("stealable_times")
   private final int stealable_times;
   @SerializedName("stealing_record")
   private final List<StealingRecordInfo> stealing_record;
   /**
    * Android reads this static field to rebuild instances from a Parcel. It is assigned in the
    * static block below.
    */
   public static final Parcelable.Creator CREATOR;

   public RangeDetailInfo(String headimgurl, String nickname, int steps, long ts_millisec,
         List<Integer> stealable_coins, int stealable_times, List<StealingRecordInfo> stealing_record) {
      // Only the two strings are checked. Both lists may be null and are stored as given.
      Preconditions2.checkNotNullParameter(headimgurl, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(nickname, StringDecryptor.decode(""));
      this.headimgurl = headimgurl;
      this.nickname = nickname;
      this.steps = steps;
      this.ts_millisec = ts_millisec;
      this.stealable_coins = stealable_coins;
      this.stealable_times = stealable_times;
      this.stealing_record = stealing_record;
   }

   public final String getHeadimgurl() {
      return this.headimgurl;
   }

   public final String getNickname() {
      return this.nickname;
   }

   public final int getSteps() {
      return this.steps;
   }

   public final List<Integer> getStealableCoins() {
      return this.stealable_coins;
   }

   public final int getStealableTimes() {
      return this.stealable_times;
   }

   public final List<StealingRecordInfo> getStealingRecord() {
      return this.stealing_record;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      // An identical reference returns true at once. Otherwise every field must match: primitives
      // are compared by value and the rest through Preconditions2.areEqual.
      if (this != other) {
         if (other instanceof RangeDetailInfo) {
            RangeDetailInfo info = (RangeDetailInfo)other;
            if (Preconditions2.areEqual(this.headimgurl, info.headimgurl) && Preconditions2.areEqual(this.nickname, info.nickname) && this.steps == info.steps && this.ts_millisec == info.ts_millisec && Preconditions2.areEqual(this.stealable_coins, info.stealable_coins) && this.stealable_times == info.stealable_times && Preconditions2.areEqual(this.stealing_record, info.stealing_record)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Uses a multiplier of 31, with null fields counted as 0. Example: both strings hash to 0,
      // steps is 1, ts_millisec and stealable_times are 0, and both lists are null. The timestamp
      // fold gives ((0*31+0)*31+1)*31*31 = 961, then (961+0)*31+0 = 29791, then 29791*31+0 =
      // 923521.
      String text = this.headimgurl;
      int result;
      if (text != null) {
         result = text.hashCode();
      } else {
         result = 0;
      }

      text = this.nickname;
      int fieldHash;
      if (text != null) {
         fieldHash = text.hashCode();
      } else {
         fieldHash = 0;
      }

      // The trailing *31 makes room for the stealable_coins hash, which is added next.
      result = (((result * 31 + fieldHash) * 31 + this.steps) * 31 + Long.hashCode(this.ts_millisec)) * 31;
      List list = this.stealable_coins;
      if (list != null) {
         fieldHash = list.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31 + this.stealable_times;
      list = this.stealing_record;
      if (list != null) {
         fieldHash = list.hashCode();
      } else {
         fieldHash = 0;
      }

      return result * 31 + fieldHash;
   }

   @Override
   public String toString() {
      return StringDecryptor.decode("")
            + this.headimgurl + StringDecryptor.decode("")
            + this.nickname + StringDecryptor.decode("")
            + this.steps + StringDecryptor.decode("")
            + this.ts_millisec + StringDecryptor.decode("")
            + this.stealable_coins + StringDecryptor.decode("")
            + this.stealable_times + StringDecryptor.decode("")
            + this.stealing_record + StringDecryptor.decode("");
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decode(""));
      // The write order is strings, steps, timestamp, coins, stealable_times, records, and
      // createFromParcel reads in exactly this order.
      parcel.writeString(this.headimgurl);
      parcel.writeString(this.nickname);
      parcel.writeInt(this.steps);
      parcel.writeLong(this.ts_millisec);
      List list = this.stealable_coins;
      // Each list is written as a presence flag, then its size and elements if present. Example:
      // coins [5, 7] writes 1, 2, 5, 7, while a null list writes only 0.
      if (list != null) {
         parcel.writeInt(1);
         parcel.writeInt(list.size());
         Iterator coinIterator = list.iterator();

         while(coinIterator.hasNext()) {
            parcel.writeInt(((Number)coinIterator.next()).intValue());
         }
      } else {
         parcel.writeInt(0);
      }

      parcel.writeInt(this.stealable_times);
      list = this.stealing_record;
      if (list != null) {
         parcel.writeInt(1);
         // Each record writes itself inline with flags 0, so StealingRecordInfo's own parcel
         // layout is embedded in this one.
         parcel.writeInt(list.size());
         Iterator recordIterator = list.iterator();

         while(recordIterator.hasNext()) {
            ((StealingRecordInfo)recordIterator.next()).writeToParcel(parcel, 0);
         }
      } else {
         parcel.writeInt(0);
      }

   }

   static {
      CREATOR = new RangeDetailInfo.Creator();
   }

   public static final class Creator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decode(""));
         String headimgurl = parcel.readString();
         String nickname = parcel.readString();
         int steps = parcel.readInt();
         long tsMillisec = parcel.readLong();
         int count;
         ArrayList<Integer> coins;
         // A flag of 0 gives null, while a flag of 1 with size 0 gives an empty list, keeping the
         // two cases apart.
         if (parcel.readInt() != 0) {
            count = parcel.readInt();
            coins = new ArrayList<>(count);

            // Counts down from the written size, reading one int per element.
            while(count != 0) {
               coins.add(Integer.valueOf(parcel.readInt()));
               count--;
            }
         } else {
            coins = null;
         }

         int stealableTimes = parcel.readInt();
         ArrayList<StealingRecordInfo> records;
         if (parcel.readInt() != 0) {
            count = parcel.readInt();
            records = new ArrayList<>(count);

            while(count != 0) {
               // Reads each record through StealingRecordInfo.CREATOR, matching the inline writes
               // in writeToParcel.
               records.add((StealingRecordInfo) StealingRecordInfo.CREATOR.createFromParcel(parcel));
               count--;
            }
         } else {
            records = null;
         }

         return new RangeDetailInfo(headimgurl, nickname, steps, tsMillisec, coins, stealableTimes, records);
      }

      @Override
      public final Object[] newArray(int size) {
         // Used by Parcel for typed arrays; the new array's elements start as null.
         return new RangeDetailInfo[size];
      }
   }
}
