/*
 * Request body for stealCoins, sent by stealTopUserHomeCoins in RangeApiService. It carries the
 * steal tag, a coin amount, the is_times_limited flag, the activity key and the opponent user id
 * under their SerializedName keys. The fields are final, and equals and hashCode compare all five.
 */
package com.norbefen.money.cn.range.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class RangeDetailStealReq {
   @SerializedName("steal_tag")
   private final String stealTag;
   @SerializedName("coins")
   private final int coins;
   @SerializedName("is_times_limited")
   private final boolean is_times_limited;
   @SerializedName("activity_key")
   private final String activity_key;
   @SerializedName("opponent_user_id")
   private final String opponent_user_id;

   public RangeDetailStealReq(String stealTag, int coins, boolean is_times_limited, String activity_key,
         String opponent_user_id) {
      // Only the activity key and the opponent id are checked; stealTag may be null.
      Preconditions2.checkNotNullParameter(activity_key, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(opponent_user_id, StringDecryptor.decode(""));
      this.stealTag = stealTag;
      this.coins = coins;
      this.is_times_limited = is_times_limited;
      this.activity_key = activity_key;
      this.opponent_user_id = opponent_user_id;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RangeDetailStealReq) {
            RangeDetailStealReq req = (RangeDetailStealReq)other;
            // coins and is_times_limited are compared by value, and the strings through
            // Preconditions2.areEqual.
            if (Preconditions2.areEqual(this.stealTag, req.stealTag) && this.coins == req.coins && this.is_times_limited == req.is_times_limited && Preconditions2.areEqual(this.activity_key, req.activity_key) && Preconditions2.areEqual(this.opponent_user_id, req.opponent_user_id)) {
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
      // Folds the fields in declaration order with a multiplier of 31, counting null strings as 0.
      String text = this.stealTag;
      int opponentHash = 0;
      int result;
      if (text != null) {
         result = text.hashCode();
      } else {
         result = 0;
      }

      result = (result * 31 + this.coins) * 31;
      // The flag contributes 1 or 0. Example: coins is 5, is_times_limited is true and all strings
      // hash to 0. That gives (0*31+5)*31 = 155, then ((155+1)*31+0)*31+0 = 149916.
      int limitedHash = this.is_times_limited ? 1 : 0;

      text = this.activity_key;
      int keyHash;
      if (text != null) {
         keyHash = text.hashCode();
      } else {
         keyHash = 0;
      }

      text = this.opponent_user_id;
      if (text != null) {
         opponentHash = text.hashCode();
      }

      return ((result + limitedHash) * 31 + keyHash) * 31 + opponentHash;
   }

   @Override
   public String toString() {
      return StringDecryptor.decode("")
            + this.stealTag + StringDecryptor.decode("")
            + this.coins + StringDecryptor.decode("")
            + this.is_times_limited + StringDecryptor.decode("")
            + this.activity_key + StringDecryptor.decode("")
            + this.opponent_user_id + StringDecryptor.decode("");
   }
}
