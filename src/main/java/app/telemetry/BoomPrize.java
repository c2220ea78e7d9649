/*
 * Immutable value for one prize: a key, a label and an integer weight. The constructor passes key
 * and label to Preconditions2.checkNotNull before storing them. equals, hashCode and toString all
 * cover the same three fields, so two prizes with equal fields act as one key in hash-based
 * collections.
 */
package app.telemetry;

public final class BoomPrize {
   private final String key;
   private final String label;
   private final int weight;

   public BoomPrize(String key, String label, int weight) {
      Preconditions2.checkNotNull((Object)key, StringDecryptor.decode(""));
      Preconditions2.checkNotNull((Object)label, StringDecryptor.decode(""));
      this.key = key;
      this.label = label;
      this.weight = weight;
   }

   public final String getLabel() {
      return this.label;
   }

   public final String getKey() {
      return this.key;
   }

   public final int getWeight() {
      return this.weight;
   }

   @Override
   public boolean equals(Object o) {
      boolean result = true;
      if(this != o) {
         if(o instanceof BoomPrize) {
            BoomPrize other = (BoomPrize)o;
            // Weight is compared as a plain int, while key and label go through
            // Preconditions2.equal.
            if(!Preconditions2.equal((Object)this.key, (Object)other.key) || !Preconditions2.equal((Object)this.label, (Object)other.label) || this.weight != other.weight) {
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
      String text = this.key;
      int labelHash = 0;
      int keyHash;
      if(text != null) {
         keyHash = text.hashCode();
      } else {
         keyHash = 0;
      }

      int keyPart = keyHash * 31;
      text = this.label;
      if(text != null) {
         labelHash = text.hashCode();
      }

      // Combines the fields in base 31; for example, keyHash 2, labelHash 3 and weight 4 give
      // (2*31 + 3)*31 + 4 = 2019.
      return (keyPart + labelHash) * 31 + this.weight;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecryptor.decode(""));
      builder.append(this.key);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.label);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.weight);
      builder.append(StringDecryptor.decode(""));
      return builder.toString();
   }
}
