/*
 * Wraps a list response for topic previews: a message, an error code, the list of TopicPreview
 * entries and an encrypt flag. It declares no accessors, so its values, set by field mapping,
 * surface only through equals, hashCode and toString.
 */
package com.norbefen.money.cn.topic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class TopicPreviewResp {
   @SerializedName("msg")
   private String msg;
   @SerializedName("error_code")
   private int errorCode;
   @SerializedName("data")
   private List<TopicPreview> data;
   private boolean encrypt;

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof TopicPreviewResp) {
            TopicPreviewResp other = (TopicPreviewResp)o;
            if (Preconditions2.equal(this.msg, other.msg) && this.errorCode == other.errorCode && Preconditions2.equal(this.data, other.data) && this.encrypt == other.encrypt) {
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
      int result = (this.msg != null ? this.msg.hashCode() : 0) * 31 + this.errorCode;
      List<TopicPreview> data = this.data;
      result = (result * 31 + (data != null ? data.hashCode() : 0)) * 31;
      return result + (this.encrypt ? 1 : 0);
   }

   @Override
   public String toString() {
      return StringDecryptor.decode("") + this.msg + StringDecryptor.decode("") + this.errorCode + StringDecryptor.decode("") + this.data + StringDecryptor.decode("") + this.encrypt + StringDecryptor.decode("");
   }
}
