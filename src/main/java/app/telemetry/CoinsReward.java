/*
 * Holds coin reward data read by Gson. rewardCoins, dailyCollectedTimes and coinsBalance map to
 * reward_coins, daily_collected_times and coins_balance. collectedCoins and pendingCoins have no
 * @SerializedName, so Gson uses their field names, and they also have setters.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public final class CoinsReward {
   @SerializedName(value = "reward_coins")
   private int rewardCoins;
   @SerializedName(value = "daily_collected_times")
   private int dailyCollectedTimes;
   private int collectedCoins;
   private int pendingCoins;
   @SerializedName(value = "coins_balance")
   private int coinsBalance;

   public final int getRewardCoins() {
      return this.rewardCoins;
   }

   public final int getCoinsBalance() {
      return this.coinsBalance;
   }

   public final int getDailyCollectedTimes() {
      return this.dailyCollectedTimes;
   }

   public final int getCollectedCoins() {
      return this.collectedCoins;
   }

   public final void setCollectedCoins(int collectedCoins) {
      this.collectedCoins = collectedCoins;
   }

   public final int getPendingCoins() {
      return this.pendingCoins;
   }

   public final void setPendingCoins(int pendingCoins) {
      this.pendingCoins = pendingCoins;
   }

   @Override
   public boolean equals(Object o) {
      boolean result = true;
      if(this != o) {
         if(o instanceof CoinsReward) {
            CoinsReward other = (CoinsReward)o;
            // Only the three annotated fields are compared, so two rewards that differ just in
            // collectedCoins or pendingCoins are equal and hash alike.
            if(this.rewardCoins != other.rewardCoins || this.coinsBalance != other.coinsBalance || this.dailyCollectedTimes != other.dailyCollectedTimes) {
               result = false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Example: reward 5, balance 100 and times 2 give (5*31 + 100)*31 + 2 = 7907.
      return (this.rewardCoins * 31 + this.coinsBalance) * 31 + this.dailyCollectedTimes;
   }

   @Override
   public String toString() {
      return StringDecryptor.decode("") + this.rewardCoins + StringDecryptor.decode("") + this.coinsBalance + StringDecryptor.decode("") + this.dailyCollectedTimes + StringDecryptor.decode("");
   }
}
