/*
 * Holds one selectable answer of a topic, with display text, a selected flag, a percentage and a
 * key, mapped from JSON and parcelable so TopicDetailResp can write and read it inline.
 * writeToParcel and the Creator share the four-value order text, selected, percent, key.
 */
package com.norbefen.money.cn.topic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class TopicOption implements Parcelable {
   @SerializedName("text")
   private final String text;
   @SerializedName("selected")
   private final boolean selected;
   @SerializedName("percent")
   private final int percent;
   @SerializedName("key")
   private final String key;
   public static final android.os.Parcelable.Creator CREATOR = (android.os.Parcelable.Creator)(new Creator());

   public final String getText() {
      return this.text;
   }

   public final boolean isSelected() {
      return this.selected;
   }

   public final int getPercent() {
      return this.percent;
   }

   public final String getKey() {
      return this.key;
   }

   /**
    * text and key go to Preconditions2.checkParameterIsNotNull; selected and percent are
    * primitives, and percent has no range check.
    */
   public TopicOption(String text, boolean selected, int percent, String key) {
      Preconditions2.checkParameterIsNotNull(text, StringDecryptor.decode(""));
      Preconditions2.checkParameterIsNotNull(key, StringDecryptor.decode(""));
      this.text = text;
      this.selected = selected;
      this.percent = percent;
      this.key = key;
   }

   public int describeContents() {
      return 0;
   }

   /**
    * Writes selected as 1 or 0, keeping the order that the Creator reads back value for value.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
      parcel.writeString(this.text);
      parcel.writeInt(this.selected ? 1 : 0);
      parcel.writeInt(this.percent);
      parcel.writeString(this.key);
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof TopicOption) {
            TopicOption other = (TopicOption)o;
            if (Preconditions2.equal(this.text, other.text) && this.selected == other.selected && this.percent == other.percent && Preconditions2.equal(this.key, other.key)) {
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
      int result = (this.text != null ? this.text.hashCode() : 0) * 31;
      result = ((result + (this.selected ? 1 : 0)) * 31 + this.percent) * 31;
      String key = this.key;
      int keyHash;
      if (key != null) {
         keyHash = key.hashCode();
      } else {
         keyHash = 0;
      }

      return result + keyHash;
   }

   @Override
   public String toString() {
      return StringDecryptor.decode("") + this.text + StringDecryptor.decode("") + this.selected + StringDecryptor.decode("") + this.percent + StringDecryptor.decode("") + this.key + StringDecryptor.decode("");
   }

   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
         // Java evaluates constructor arguments left to right, so the reads happen in write order;
         // moving an argument would assign parcel values to the wrong fields.
         return new TopicOption(parcel.readString(), parcel.readInt() != 0, parcel.readInt(), parcel.readString());
      }

      @Override
      public final Object[] newArray(int size) {
         return new TopicOption[size];
      }
   }
}
