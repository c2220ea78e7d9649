/*
 * Request body naming a trade category and a trade type, serialized by Gson under the
 * trade_category and trade_type keys. Both values must be non-null at construction, and equals and
 * hashCode treat two requests with the same pair as equal.
 */
package com.norbefen.money.cn.coin.bean;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DailyCoinStatusReq {
   @SerializedName("trade_category")
   private final String tradeCategory;
   @SerializedName("trade_type")
   private final String rewardType;

   public DailyCoinStatusReq(String tradeCategory, String rewardType) {
      // Fails fast on a null argument, so both fields can be relied on as set once construction
      // finishes.
      Preconditions2.checkNotNull(tradeCategory, StringDecryptor.decode(""));
      Preconditions2.checkNotNull(rewardType, StringDecryptor.decode(""));
      this.tradeCategory = tradeCategory;
      this.rewardType = rewardType;
   }

   // Uses the default category when bit 1 of mask is set.
   public DailyCoinStatusReq(String tradeCategory, String rewardType, int mask, DefaultConstructorMarker marker) {
      // Other bits of mask are ignored, and rewardType is always taken from the argument.
      this((mask & 1) != 0 ? StringDecryptor.decode("") : tradeCategory, rewardType);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DailyCoinStatusReq) {
            DailyCoinStatusReq req = (DailyCoinStatusReq)other;
            if (Preconditions2.areEqual((Object) this.tradeCategory, (Object) req.tradeCategory) && 
               Preconditions2.areEqual((Object) this.rewardType, (Object) req.rewardType)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      String category = this.tradeCategory;
      int categoryHash = category != null ? category.hashCode() : 0;
      
      String type = this.rewardType;
      int typeHash = type != null ? type.hashCode() : 0;
      
      // Weights the category by 31, so swapping the two strings usually changes the hash; a null
      // field counts as 0.
      return categoryHash * 31 + typeHash;
   }

   public String toString() {
      return StringDecryptor.decode("") + this.tradeCategory + 
             StringDecryptor.decode("") + this.rewardType + 
             StringDecryptor.decode("");
   }
}
