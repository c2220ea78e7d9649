/*
 * Prize entry read by Gson from prize_key, prize_type and prize_amounts; RedEnvelopeInfo holds a
 * list of these as its red envelopes. The constructor passes all three fields to
 * Preconditions2.checkNotNull. equals and hashCode treat the key, the type and the amount list as
 * one value.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Prize2 {
   @SerializedName(
      value = "prize_amounts"
   )
   private final ArrayList<Integer> prizeAmounts;
   @SerializedName(
      value = "prize_type"
   )
   private final String prizeType;
   @SerializedName(
      value = "prize_key"
   )
   private final String prizeKey;

   public Prize2(String prizeKey, String prizeType, ArrayList<Integer> prizeAmounts) {
      Preconditions2.checkNotNull((Object)prizeKey, StringDecryptor.decode(""));
      Preconditions2.checkNotNull((Object)prizeType, StringDecryptor.decode(""));
      Preconditions2.checkNotNull(prizeAmounts, StringDecryptor.decode(""));
      this.prizeKey = prizeKey;
      this.prizeType = prizeType;
      this.prizeAmounts = prizeAmounts;
   }

   public final String getPrizeKey() {
      return this.prizeKey;
   }

   public final String getPrizeType() {
      return this.prizeType;
   }

   public final ArrayList<Integer> getPrizeAmounts() {
      return this.prizeAmounts;
   }

   @Override
   public boolean equals(Object o) {
      boolean result = true;
      if(this != o) {
         if(!(o instanceof Prize2)) {
            result = false;
         } else {
            Prize2 other = (Prize2)o;
            // The checks short-circuit, so a differing key returns before the type or the list is
            // compared.
            if(!(Preconditions2.equal((Object)this.prizeKey, (Object)other.prizeKey) && Preconditions2.equal((Object)this.prizeType, (Object)other.prizeType) && Preconditions2.equal(this.prizeAmounts, other.prizeAmounts))) {
               result = false;
            }
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      String text = this.prizeKey;
      int amountsHash = 0;
      int partHash;
      if(text != null) {
         partHash = text.hashCode();
      } else {
         partHash = 0;
      }

      int keyPart = partHash * 31;
      text = this.prizeType;
      if(text != null) {
         partHash = text.hashCode();
      } else {
         partHash = 0;
      }

      Object amounts = this.prizeAmounts;
      if(amounts != null) {
         amountsHash = amounts.hashCode();
      }

      // ArrayList.hashCode folds in every element; for example, key hash 1, type hash 2 and an
      // empty list (hash 1) give (1*31 + 2)*31 + 1 = 1024.
      return (keyPart + partHash) * 31 + amountsHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecryptor.decode(""));
      builder.append(this.prizeKey);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.prizeType);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.prizeAmounts);
      builder.append(StringDecryptor.decode(""));
      return builder.toString();
   }
}
