/*
 * Update message that Gson fills with an activity key and a single task entry. Only the task has a
 * getter, while equals, hashCode and toString use both fields.
 */
package com.norbefen.money.cn.wish.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class WishLampTasksUpdateInfo {
   @SerializedName(
      value = "activity_key"
   )
   private String activityKey;
   @SerializedName(
      value = "task"
   )
   private WishLampTaskInfo task;

   public final WishLampTaskInfo getTask() {
      return this.task;
   }

   public String toString() {
      return StringDecryptor.decode("") + this.activityKey + StringDecryptor.decode("") + this.task + StringDecryptor.decode("");
   }

   public int hashCode() {
      String key = this.activityKey;
      // The key hash is multiplied by 31 and the task hash is added, with a null field counting as
      // 0.
      int result = (key != null?key.hashCode():0) * 31;
      WishLampTaskInfo info = this.task;
      return result + (info != null?info.hashCode():0);
   }

   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof WishLampTasksUpdateInfo) {
            WishLampTasksUpdateInfo info = (WishLampTasksUpdateInfo)other;
            if(Preconditions2.areEqual((Object)this.activityKey, (Object)info.activityKey) && Preconditions2.areEqual(this.task, info.task)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
