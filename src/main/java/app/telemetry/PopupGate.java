/*
 * Decides whether to show the check-in exit dialog and records each showing. saveConfig caches a
 * key, version and limit in static fields. showIfEligible shows nothing until a key is cached,
 * nothing when the key matches both groups, and nothing when canShow's daily cap or two-hour
 * spacing blocks it. A showing bumps today's counter, stamps the time and logs the reward info.
 */
package app.telemetry;

import kotlin.TuplesKt;

import android.app.Activity;
import android.content.Context;

import kotlin.Pair;

public final class PopupGate {
  private static int cachedVersion;
  private static String cachedKey;
  private static int cachedLimit;

  public static final String countKeyPrefix = StringDecryptor.decode("");
  public static final String lastShownKey = StringDecryptor.decode("");

  public static final PopupGate INSTANCE = new PopupGate();

  private PopupGate() {
  }

  public final boolean showIfEligible(Activity arg) {
    Preconditions2.checkParameterIsNotNull(arg, StringDecryptor.decode(""));
    var ab = PopupGate.INSTANCE.matchesGroupA();
    // A null result means saveConfig has not yet stored a key, so the popup is suppressed.
    if (ab == null) return false;
    var aVal = ab.booleanValue();
    var ab2 = PopupGate.INSTANCE.matchesGroupB();
    if (ab2 == null) return false;
    var b2Val = ab2.booleanValue();

    // Only a key that matches both groups blocks the popup; matching one group or neither lets it
    // continue.
    if (aVal && b2Val) return false;
    if (!PopupGate.INSTANCE.canShow()) return false;
    PopupGate.INSTANCE.showPopup(arg);
    return true;
  }

  public final void saveConfig(String key, int version, int limit) {
    PopupGate.cachedKey = key;
    PopupGate.cachedVersion = version;
    PopupGate.cachedLimit = limit;
    Logger8.log(StringDecryptor.decode("") + key + "," + version + "," + limit, new Object[0]);
  }

  public final Boolean matchesGroupA() {
    return PopupGate.cachedKey == null
        ? null
        : (Boolean) (Preconditions2.areEqual(StringDecryptor.decode(""), PopupGate.cachedKey) || Preconditions2.areEqual(StringDecryptor.decode(""), PopupGate.cachedKey));
  }

  public final Boolean matchesGroupB() {
    return PopupGate.cachedKey == null
        ? null
        : Boolean.valueOf(Preconditions2.areEqual(StringDecryptor.decode(""), PopupGate.cachedKey));
  }

  private final boolean canShow() {
    var count = MmkvStorage.COMPANION.getDefault().getInt(PopupGate.INSTANCE.countKey(), 0);
    var lastShown = MmkvStorage.COMPANION.getDefault().getLong(PopupGate.lastShownKey, 0L);
    // 7200000 ms is two hours. With count 1 and a last showing three hours ago, 1 < 2 and 10800000
    // ≥ 7200000, so the popup may show. Once count reaches 2, no more showings happen that day.
    return count < 2 && System.currentTimeMillis() - lastShown >= 7200000L;
  }

  public final void recordShown() {
    var count = MmkvStorage.COMPANION.getDefault().getInt(PopupGate.INSTANCE.countKey(), 0);
    MmkvStorage.COMPANION.getDefault().putInt(PopupGate.INSTANCE.countKey(), count + 1);
    MmkvStorage.COMPANION.getDefault().putLong(PopupGate.lastShownKey, System.currentTimeMillis());
  }

  public final int getCachedVersion() {
    return PopupGate.cachedVersion;
  }



  // --- Showing & telemetry

  private final String countKey() {
    // Appending today's date gives each day its own counter, so the cap restarts when the date
    // string changes. lastShownKey is shared across days, so the two-hour gap holds across
    // midnight.
    return PopupGate.countKeyPrefix + DateUtil.INSTANCE.getTodayString();
  }

  private final void showPopup(Activity activity) {
    CoinCheckInExitDialog dialog = new CoinCheckInExitDialog((Context) activity);
    dialog.show();
    recordShown();
    var info = PopupGate.INSTANCE.getRewardInfo();

    EventLogger7.INSTANCE.logPairDup(info.getFirst(), info.getSecond());
  }

  public final void dismiss() {
    FuliTaskManager.INSTANCE.startAutoCheckin();
  }

  public final void dismissAll() {
    FuliTaskManager.INSTANCE.startAutoCheckin();
  }

  public final Pair<String, String> getRewardInfo() {
    Boolean a = matchesGroupA();
    // A null group-A result takes the same branch as false; both branches send cachedLimit as the
    // second element.
    if (a != null ? !a.booleanValue() : true) {
      return TuplesKt.to(StringDecryptor.decode(""), String.valueOf(PopupGate.INSTANCE.cachedLimit));
    } else {
      return TuplesKt.to(StringDecryptor.decode(""), String.valueOf(PopupGate.INSTANCE.cachedLimit));
    }
  }
}
