/*
 * Response body that Gson fills from the task_keys field, a list of string keys. The class has no
 * getter, so callers use it only through equals, hashCode and toString, and all three work on that
 * one list.
 */
package com.norbefen.money.cn.wish.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class WishLampTasksResp {
   @SerializedName(
      value = "task_keys"
   )
   private final List<String> taskKeys;

   public WishLampTasksResp(List<String> taskKeys) {
      super();
      Preconditions2.checkNotNullParameter(taskKeys, StringDecryptor.decode(""));
      this.taskKeys = taskKeys;
   }

   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof WishLampTasksResp) {
            WishLampTasksResp resp = (WishLampTasksResp)other;
            if(Preconditions2.areEqual(this.taskKeys, resp.taskKeys)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      List<String> keys = this.taskKeys;
      // The hash is the list's own hash, or 0 when the list is null.
      return keys != null?keys.hashCode():0;
   }

   public String toString() {
      return StringDecryptor.decode("") + this.taskKeys + StringDecryptor.decode("");
   }
}
