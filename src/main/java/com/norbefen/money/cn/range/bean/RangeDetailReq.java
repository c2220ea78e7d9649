/*
 * Request body for fetching a ranked user's home page. It carries steal_tag, activity_key and
 * opponent_user_id under their SerializedName keys. The fields are final, and equals and hashCode
 * compare all three.
 */
package com.norbefen.money.cn.range.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class RangeDetailReq {
   @SerializedName("steal_tag")
   private final String stealTag;
   @SerializedName("activity_key")
   private final String activity_key;
   @SerializedName("opponent_user_id")
   private final String opponent_user_id;

   public RangeDetailReq(String stealTag, String activity_key, String opponent_user_id) {
      // Only activity_key and opponent_user_id are checked; stealTag is not checked and may be
      // null.
      Preconditions2.checkNotNullParameter(activity_key, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(opponent_user_id, StringDecryptor.decode(""));
      this.stealTag = stealTag;
      this.activity_key = activity_key;
      this.opponent_user_id = opponent_user_id;
   }

   @Override
   public boolean equals(Object other) {
      // An identical reference returns true at once; a different type or any differing field
      // returns false.
      if (this != other) {
         if (other instanceof RangeDetailReq) {
            RangeDetailReq req = (RangeDetailReq)other;
            if (Preconditions2.areEqual(this.stealTag, req.stealTag) && Preconditions2.areEqual(this.activity_key, req.activity_key) && Preconditions2.areEqual(this.opponent_user_id, req.opponent_user_id)) {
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
      // Null fields count as 0. Example: field hashes of 1, 2 and 3 give (1*31+2)*31+3 = 1026.
      String text = this.stealTag;
      int opponentHash = 0;
      int tagHash;
      if (text != null) {
         tagHash = text.hashCode();
      } else {
         tagHash = 0;
      }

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

      return ((tagHash * 31 + keyHash) * 31) + opponentHash;
   }

   @Override
   public String toString() {
      return StringDecryptor.decode("")
            + this.stealTag + StringDecryptor.decode("")
            + this.activity_key + StringDecryptor.decode("")
            + this.opponent_user_id + StringDecryptor.decode("");
   }
}
