/*
 * Describes an entry with text, an image URL, an h5 action URL and a flag for whether a prize is
 * attached. Gson fills it from JSON and an Android Parcel carries it between components.
 * writeToParcel and Creator.createFromParcel must keep the same field order: text, prize flag as
 * an int, actionUrl, imgUrl. equals and hashCode cover all four fields.
 */
package com.norbefen.money.cn.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class ScratchEntrance implements Parcelable {

   /**
    * Android finds this static CREATOR field by name when it rebuilds instances from a Parcel.
    */
   public static final android.os.Parcelable.Creator CREATOR = (android.os.Parcelable.Creator)(new ScratchEntrance.Creator());
   @SerializedName("h5_url")
   private final String actionUrl;
   @SerializedName("has_prize")
   private final boolean hasPrize;
   @SerializedName("img_url")
   private final String imgUrl;
   @SerializedName("text")
   private final String text;

   /**
    * The three string fields go through Preconditions2.checkNotNull before they are assigned;
    * hasPrize is a primitive, so it gets no such check.
    */
   public ScratchEntrance(String text, boolean hasPrize, String actionUrl, String imgUrl) {
      Preconditions2.checkNotNull(text, StringDecryptor.decode(""));
      Preconditions2.checkNotNull(actionUrl, StringDecryptor.decode(""));
      Preconditions2.checkNotNull(imgUrl, StringDecryptor.decode(""));
      this.text = text;
      this.hasPrize = hasPrize;
      this.actionUrl = actionUrl;
      this.imgUrl = imgUrl;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = false;
      if(this != other) {
         if(other instanceof ScratchEntrance) {
            ScratchEntrance entrance = (ScratchEntrance)other;
            // All four fields must match: the strings through Preconditions2.areEqual, the flag
            // through ==.
            if(Preconditions2.areEqual((Object)this.text, (Object)entrance.text) && this.hasPrize == entrance.hasPrize && Preconditions2.areEqual((Object)this.actionUrl, (Object)entrance.actionUrl) && Preconditions2.areEqual((Object)this.imgUrl, (Object)entrance.imgUrl)) {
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
      String value = this.text;
      int textHash;
      if(value != null) {
         textHash = value.hashCode();
      } else {
         textHash = 0;
      }

      // The flag adds 1 or 0, so an entrance with a prize hashes differently from one that is
      // otherwise identical.
      int prizeFlag = this.hasPrize ? 1 : 0;
      int prizeHash = prizeFlag;
      if(prizeFlag != 0) {
         prizeHash = 1;
      }

      value = this.actionUrl;
      int actionUrlHash;
      if(value != null) {
         actionUrlHash = value.hashCode();
      } else {
         actionUrlHash = 0;
      }

      value = this.imgUrl;
      int imgUrlHash;
      if(value != null) {
         imgUrlHash = value.hashCode();
      } else {
         imgUrlHash = 0;
      }

      // Folds the fields in the order text, hasPrize, actionUrl, imgUrl with multiplier 31. For
      // example, hashes 2, 1, 3 and 4 give ((2*31+1)*31+3)*31+4 = 60640.
      return (actionUrlHash + (textHash * 31 + prizeHash) * 31) * 31 + imgUrlHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecryptor.decode(""));
      builder.append(this.text);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.hasPrize);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.actionUrl);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.imgUrl);
      builder.append(StringDecryptor.decode(""));
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
      parcel.writeString(this.text);
      // The flag is written as int 1 or 0, and the reader treats any nonzero int as true.
      parcel.writeInt(this.hasPrize ? 1 : 0);
      parcel.writeString(this.actionUrl);
      parcel.writeString(this.imgUrl);
   }

   public static final class Creator implements android.os.Parcelable.Creator {

      @Override
      public final Object createFromParcel(Parcel parcel) {
         Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
         // Java evaluates arguments left to right, so these reads use up the parcel in the order
         // writeToParcel wrote it: text, flag, actionUrl, imgUrl. That order also matches the
         // constructor's parameter order.
         return new ScratchEntrance(parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString());
      }

      @Override
      public final Object[] newArray(int size) {
         return (Object[])(new ScratchEntrance[size]);
      }
   }
}
