/*
 * Holds a Gson-mapped list of PrizeInfo entries read from the reserve_prize_units JSON key and
 * exposes it through one getter. Equality and hashing both depend only on that list, so two
 * responses with equal lists act as the same key in a map or set.
 */
package com.norbefen.money.cn.main.bean;

import com.google.gson.annotations.SerializedName;
import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo;

import java.util.List;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class ReserveNewUserGiftResp {

   /**
    * Gson fills this by reflection, so it stays null when the key is missing from the JSON;
    * hashCode turns that case into 0.
    */
   @SerializedName("reserve_prize_units")
   private List<PrizeInfo> reservePrizeUnits;

   public final List<PrizeInfo> getReservePrizeUnits() {
      return this.reservePrizeUnits;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         compare: {
            if(other instanceof ReserveNewUserGiftResp) {
               ReserveNewUserGiftResp resp = (ReserveNewUserGiftResp)other;
               // Equal lists break out of the labelled block to the true result; any other type,
               // or a different list, falls through to false.
               if(Preconditions2.areEqual((Object)this.reservePrizeUnits, (Object)resp.reservePrizeUnits)) {
                  break compare;
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public int hashCode() {
      List<PrizeInfo> units = this.reservePrizeUnits;
      int hash;
      if(units != null) {
         hash = units.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecryptor.decode(""));
      builder.append(this.reservePrizeUnits);
      builder.append(StringDecryptor.decode(""));
      return builder.toString();
   }
}
