/*
 * Generic Gson wrapper that puts one payload under the JSON key "records" and bases equality on
 * that payload alone.
 */
package app.telemetry;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Records<T> {
   @SerializedName("records")
   private final T records;

   public Records(T records) {
      this.records = records;
   }

   @Override
   public String toString() {
      return StringDecryptor.decode("") + this.records + StringDecryptor.decode("");
   }

   @Override
   public int hashCode() {
      // A null payload hashes to 0, which matches equals: Intrinsics.areEqual treats two null
      // payloads as equal.
      return this.records == null ? 0 : this.records.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Records)) {
         return false;
      } else {
         Records that = (Records)other;
         return Intrinsics.areEqual(this.records, that.records);
      }
   }
}
