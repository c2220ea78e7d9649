package app.telemetry;

import com.google.gson.annotations.SerializedName;

/**
 * One fragment kind of the lucky wheel in a lottery answer: its type and the coins and count gathered of it.
 */
public final class LotteryItem {
  @SerializedName("type")
  private String type;
  @SerializedName("coin")
  private int coin;
  @SerializedName("count")
  private int count;

  public final String getType() {
    return type;
  }

  public final int getCoin() {
    return coin;
  }

  public final int getCount() {
    return count;
  }
}
