/*
 * Request body carrying a numeric date and a time zone string, serialized as date_name and
 * time_zone. The no-argument constructor fills both from the current clock through DateTimeUtils,
 * so a request built that way reflects the moment it was created.
 */
package com.norbefen.money.cn.coin.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.DateTimeUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DateReq {
   @SerializedName("date_name")
   private final int date;
   @SerializedName("time_zone")
   private final String timeZone;

   public DateReq(int date, String timeZone) {
      // Only the zone is checked, because the int date cannot be null.
      Preconditions2.checkNotNull(timeZone, StringDecryptor.decode(""));
      this.date = date;
      this.timeZone = timeZone;
   }

   // Uses the current date (bit 1 of mask) and time zone (bit 2) as defaults.
   public DateReq(int date, String timeZone, int mask, DefaultConstructorMarker marker) {
      // Integer.parseInt throws NumberFormatException if formatNow returns text that is not a
      // plain integer.
      this((mask & 1) != 0 ? Integer.parseInt(DateTimeUtils.INSTANCE.formatNow()) : date,
            (mask & 2) != 0 ? DateTimeUtils.INSTANCE.formatLocalTime() : timeZone);
   }

   public DateReq() {
      // Mask 3 sets both bits, so the 0 and null placeholders are replaced and never reach the
      // null check.
      this(0, (String)null, 3, (DefaultConstructorMarker)null);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DateReq) {
            DateReq req = (DateReq)other;
            if (this.date == req.date && 
               Preconditions2.areEqual((Object) this.timeZone, (Object) req.timeZone)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      int result = this.date;
      String zone = this.timeZone;
      result = result * 31 + (zone != null ? zone.hashCode() : 0);
      return result;
   }

   public String toString() {
      return StringDecryptor.decode("") + this.date + 
             StringDecryptor.decode("") + this.timeZone + 
             StringDecryptor.decode("");
   }
}
