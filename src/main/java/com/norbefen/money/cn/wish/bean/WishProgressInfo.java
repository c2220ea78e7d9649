package com.norbefen.money.cn.wish.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class WishProgressInfo {

   @SerializedName(value = "now")
   private int now;
   @SerializedName(value = "target")
   private int target;
   @SerializedName(value = "next_step_countdown")
   private long nextStepCountdown;
   @SerializedName(value = "need_watch_ad")
   private boolean needWatchAd;
   @SerializedName(value = "previous")
   private int previous;

   public final int getNow() {
      return this.now;
   }

   public final int getTarget() {
      return this.target;
   }

   public final boolean getNeedWatchAd() {
      return this.needWatchAd;
   }

   public final int getPrevious() {
      return this.previous;
   }

   public String toString() {
      return StringDecryptor.decode("") + this.now + StringDecryptor.decode("") + this.target + StringDecryptor.decode("") + this.nextStepCountdown + StringDecryptor.decode("") + this.needWatchAd + StringDecryptor.decode("");
   }

   public int hashCode() {
      int result = (this.now * 31 + this.target) * 31;
      result = (result + Long.hashCode(this.nextStepCountdown)) * 31;
      return result + (this.needWatchAd?1:0);
   }

   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof WishProgressInfo) {
            WishProgressInfo info = (WishProgressInfo)other;
            if(this.now == info.now && this.target == info.target && this.nextStepCountdown == info.nextStepCountdown && this.needWatchAd == info.needWatchAd) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
