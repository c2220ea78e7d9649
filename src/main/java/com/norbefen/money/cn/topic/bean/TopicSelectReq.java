/*
 * Builds the request body that submits chosen option keys for one topic, serialized under
 * option_keys and topic_id. Its fields are final, and equals and hashCode cover both.
 */
package com.norbefen.money.cn.topic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class TopicSelectReq {
   @SerializedName("option_keys")
   private final List<String> optionKeys;
   @SerializedName("topic_id")
   private final int topicId;

   /**
    * optionKeys goes to Preconditions2.checkParameterIsNotNull and is kept by reference, so later
    * changes the caller makes to the list show up in this request.
    */
   public TopicSelectReq(List<String> optionKeys, int topicId) {
      Preconditions2.checkParameterIsNotNull(optionKeys, StringDecryptor.decode(""));
      this.optionKeys = optionKeys;
      this.topicId = topicId;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof TopicSelectReq) {
            TopicSelectReq other = (TopicSelectReq)o;
            if (Preconditions2.equal(this.optionKeys, other.optionKeys) && this.topicId == other.topicId) {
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
      List<String> keys = this.optionKeys;
      int keysHash;
      if (keys != null) {
         keysHash = keys.hashCode();
      } else {
         keysHash = 0;
      }

      return keysHash * 31 + this.topicId;
   }

   @Override
   public String toString() {
      return StringDecryptor.decode("") + this.optionKeys + StringDecryptor.decode("") + this.topicId + StringDecryptor.decode("");
   }
}
