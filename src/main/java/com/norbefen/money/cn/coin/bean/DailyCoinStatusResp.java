/*
 * Server reply describing one day's trading for a category and type: the date, how many trades and
 * coins were recorded, and an optional daily coin ceiling. Gson fills the mutable fields directly,
 * as no constructor here sets them. hasRemainingQuota is the only logic, and equals and hashCode
 * cover all six fields.
 */
package com.norbefen.money.cn.coin.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DailyCoinStatusResp {
   @SerializedName("date_ymd")
   private String dateYmd;
   @SerializedName("trade_category")
   private String tradeCategory;
   @SerializedName("daily_trade_coins_max")
   private Integer dailyTradeCoinsMax;
   @SerializedName("trade_times")
   private int tradeTimes;
   @SerializedName("trade_type")
   private String tradeType;
   @SerializedName("trade_coins")
   private int tradeCoins;

   /**
    * A missing ceiling means unlimited. Otherwise quota remains while tradeCoins ranks below the
    * ceiling: 90 of 100 gives true, and 100 of 100 gives false.
    */
   public final boolean hasRemainingQuota() {
      // The null test must come first, because intValue on a null ceiling would throw
      // NullPointerException.
      return this.dailyTradeCoinsMax == null || 
             Preconditions2.compare(this.tradeCoins, this.dailyTradeCoinsMax.intValue()) < 0;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DailyCoinStatusResp) {
            DailyCoinStatusResp resp = (DailyCoinStatusResp)other;
            if (this.tradeTimes == resp.tradeTimes && 
               Preconditions2.areEqual((Object) this.dateYmd, (Object) resp.dateYmd) && 
               Preconditions2.areEqual((Object) this.tradeType, (Object) resp.tradeType) && 
               Preconditions2.areEqual((Object) this.tradeCategory, (Object) resp.tradeCategory) && 
               Preconditions2.areEqual(this.dailyTradeCoinsMax, resp.dailyTradeCoinsMax) && 
               this.tradeCoins == resp.tradeCoins) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      // Starts from tradeTimes and folds in each remaining field with factor 31, in the same order
      // equals checks them, using 0 for null references.
      int result = this.tradeTimes;
      
      String date = this.dateYmd;
      result = result * 31 + (date != null ? date.hashCode() : 0);
      
      String type = this.tradeType;
      result = result * 31 + (type != null ? type.hashCode() : 0);
      
      String category = this.tradeCategory;
      result = result * 31 + (category != null ? category.hashCode() : 0);
      
      Integer maxCoins = this.dailyTradeCoinsMax;
      result = result * 31 + (maxCoins != null ? maxCoins.hashCode() : 0);
      
      result = result * 31 + this.tradeCoins;
      return result;
   }

   public String toString() {
      return StringDecryptor.decode("") + this.tradeTimes + 
             StringDecryptor.decode("") + this.dateYmd + 
             StringDecryptor.decode("") + this.tradeType + 
             StringDecryptor.decode("") + this.tradeCategory + 
             StringDecryptor.decode("") + this.dailyTradeCoinsMax + 
             StringDecryptor.decode("") + this.tradeCoins + 
             StringDecryptor.decode("");
   }
}
