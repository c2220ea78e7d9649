/*
 * Gson wrapper holding one prize under the JSON key "prize"; equality and hash both delegate to
 * that Prize, and a null prize hashes to 0.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public final class PrizeResult {

  @SerializedName("prize")
  private Prize prize;


  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof PrizeResult) {
      PrizeResult that = (PrizeResult) other;
      return Preconditions2.areEqual((Object) this.prize, (Object) that.prize);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return prize != null ? prize.hashCode() : 0;
  }

  @Override
  public String toString() {
    return StringDecryptor.decode("") + prize + StringDecryptor.decode("");
  }
}
