/*
 * Gson-mapped value type that holds one step total under the JSON key "steps" and is compared and
 * hashed by that number alone.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public final class StepCount {
   @SerializedName("steps")
   private final int steps;

   public StepCount(int steps) {
      this.steps = steps;
   }

   @Override
   public String toString() {
      return StringDecryptor.decode("") + this.steps + StringDecryptor.decode("");
   }

   @Override
   public int hashCode() {
      // The int itself is the hash, so equal counts always hash alike; for example, 1200 steps
      // hashes to 1200.
      return this.steps;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StepCount)) {
         return false;
      } else {
         StepCount count = (StepCount)other;
         return this.steps == count.steps;
      }
   }
}
