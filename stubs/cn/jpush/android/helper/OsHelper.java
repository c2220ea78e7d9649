// Stand-in for JPush's phone-system helper for its custom notifications (cn.jpush.android.helper.OsHelper), which no
// registry serves. A phone without a vendor notification style (as here) has style version 0 (JPush's default
// layout), no alternative content row, no group summary and nothing blocking custom notifications. The show limit
// counts the custom notifications shown within a message's cycle (ms; 0 = ever): -1 once it reaches the count.
package cn.jpush.android.helper;

import android.content.Context;

import org.json.JSONArray;

import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;

public final class OsHelper {
    private OsHelper() {
    }

    public static int getStyleVersion() {
        return 0;
    }

    public static boolean useAltContentLayout() {
        return false;
    }

    public static boolean isCustomNotificationBlocked() {
        return false;
    }

    public static boolean isGroupSummary() {
        return false;
    }

    public static int checkShowLimit(Context context, int count, long cycle) {
        if (count <= 0) {
            return 0;
        }
        JSONArray shown = shownTimes(context);
        long now = System.currentTimeMillis();
        int inCycle = 0;
        for (int i = 0; i < shown.length(); i++) {
            if (cycle <= 0 || now - shown.optLong(i) < cycle) {
                inCycle++;
            }
        }
        return inCycle >= count ? -1 : 0;
    }

    public static void recordShow(Context context) {
        Sp.set(context, Key.CustomNotifyShown().set(shownTimes(context).put(System.currentTimeMillis()).toString()));
    }

    private static JSONArray shownTimes(Context context) {
        try {
            String stored = Sp.get(context, Key.CustomNotifyShown());
            return stored == null ? new JSONArray() : new JSONArray(stored);
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
