/*
 * Gson-filled holder that pairs an activity key with a list of Prize2 entries, read from
 * activity_key and red_envelopes. It declares no constructor or setters, so a field the JSON omits
 * stays null and its getter then returns null.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class RedEnvelopeInfo {

   @SerializedName(value = "activity_key")
   private String activityKey;
   @SerializedName(value = "red_envelopes")
   private ArrayList<Prize2> redEnvelopes;

   public final String getActivityKey() {
      return activityKey;
   }

   public final ArrayList<Prize2> getRedEnvelopes() {
      return redEnvelopes;
   }

   @Override
   public boolean equals(Object o) {
      // The same reference counts as equal and anything that is not a RedEnvelopeInfo does not;
      // otherwise both fields must match.
      if(this != o) {
         if(o instanceof RedEnvelopeInfo) {
            RedEnvelopeInfo other = (RedEnvelopeInfo)o;
            if(!Preconditions2.equal((Object)this.activityKey, (Object)other.activityKey) || !Preconditions2.equal(this.redEnvelopes, other.redEnvelopes)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      Object value = this.activityKey;
      int keyHash;
      if(value != null) {
         keyHash = value.hashCode();
      } else {
         keyHash = 0;
      }

      value = this.redEnvelopes;
      int envelopesHash;
      if(value != null) {
         envelopesHash = value.hashCode();
      } else {
         envelopesHash = 0;
      }

      // Null fields count as 0, so two null fields hash to 0 and a key with no list hashes to
      // keyHash*31.
      return keyHash * 31 + envelopesHash;
   }

   @Override
   public String toString() {
      return StringDecryptor.decode("") + this.activityKey + StringDecryptor.decode("") + this.redEnvelopes + StringDecryptor.decode("");
   }
}
