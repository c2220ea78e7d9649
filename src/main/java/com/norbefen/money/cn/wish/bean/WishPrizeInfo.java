/*
 * Prize description that Gson fills with an award type, an amount, two image references, an intro,
 * a title and an award name. Callers read it through the getters, and equals, hashCode and
 * toString cover every field.
 */
package com.norbefen.money.cn.wish.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class WishPrizeInfo {

   @SerializedName(value = "award_type")
   private String awardType;
   /**
    * The amount is a float, so equals uses Float.compare and hashCode uses floatToIntBits. Both
    * treat NaN as equal to itself and 0.0 as different from -0.0, which keeps equals and hashCode
    * consistent.
    */
   @SerializedName(value = "award_num")
   private float awardNum;
   @SerializedName(value = "big_image")
   private String bigImage;
   @SerializedName(value = "small_image")
   private String smallImage;
   @SerializedName(value = "intro")
   private String intro;
   @SerializedName(value = "title")
   private String title;
   @SerializedName(value = "award_name")
   private String awardName;

   public final String getAwardType() {
      return this.awardType;
   }

   public final float getAwardNum() {
      return this.awardNum;
   }

   public final String getBigImage() {
      return this.bigImage;
   }

   public final String getSmallImage() {
      return this.smallImage;
   }

   public final String getIntro() {
      return this.intro;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getAwardName() {
      return this.awardName;
   }

   public String toString() {
      return StringDecryptor.decode("") + this.awardType + StringDecryptor.decode("") + this.awardNum + StringDecryptor.decode("") + this.bigImage + StringDecryptor.decode("") + this.smallImage + StringDecryptor.decode("") + this.intro + StringDecryptor.decode("") + this.title + StringDecryptor.decode("") + this.awardName + StringDecryptor.decode("");
   }

   public int hashCode() {
      String value = this.awardType;
      // Each field is folded in as result times 31 plus the field's hash, across all seven fields
      // in declaration order, and a null string adds 0. For example, if only awardNum is set, to
      // 1.0, then floatToIntBits gives 0x3F800000, which is then multiplied by 31 five more times.
      int result = ((value != null?value.hashCode():0) * 31 + Float.floatToIntBits(this.awardNum)) * 31;
      value = this.bigImage;
      result = (result + (value != null?value.hashCode():0)) * 31;
      value = this.smallImage;
      result = (result + (value != null?value.hashCode():0)) * 31;
      value = this.intro;
      result = (result + (value != null?value.hashCode():0)) * 31;
      value = this.title;
      result = (result + (value != null?value.hashCode():0)) * 31;
      value = this.awardName;
      return result + (value != null?value.hashCode():0);
   }

   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof WishPrizeInfo) {
            WishPrizeInfo info = (WishPrizeInfo)other;
            // Fields are compared in declaration order, and the chain stops at the first one that
            // differs.
            if(Preconditions2.areEqual((Object)this.awardType, (Object)info.awardType) && Float.compare(this.awardNum, info.awardNum) == 0 && Preconditions2.areEqual((Object)this.bigImage, (Object)info.bigImage) && Preconditions2.areEqual((Object)this.smallImage, (Object)info.smallImage) && Preconditions2.areEqual((Object)this.intro, (Object)info.intro) && Preconditions2.areEqual((Object)this.title, (Object)info.title) && Preconditions2.areEqual((Object)this.awardName, (Object)info.awardName)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
