/*
 * Turns a coin count into localized text using the x_coin plural resource.
 */
package app.telemetry;

import android.content.Context;

import com.norbefen.money.cn.R;

public final class CoinTextFormatter {
  public static final CoinTextFormatter INSTANCE = new CoinTextFormatter();

  private CoinTextFormatter() {}

  /**
   * getQuantityString picks the plural form for count under the current locale's rules, and the
   * same count is also passed as the format argument. For example, in English count 1 selects the
   * one form and count 5 the other form.
   */
  public final String getPluralCoins(Context context, int count) {
    Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
    String result = context.getResources()
        .getQuantityString(
            R.plurals.x_coin,
            count,
            Integer.valueOf(count)
        );
    // The resource result is checked with Preconditions2.checkResultNotNull before it is returned.
    Preconditions2.checkResultNotNull(result, StringDecryptor.decode(""));
    return result;
  }
}
