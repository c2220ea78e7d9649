package cn.jiguang.device4;

import android.content.Context;
import android.text.TextUtils;

import app.telemetry.StringDecryptor;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;

public final class DeviceInfo2 {

    private static volatile Long serverTime;
    private static volatile Long localTime;

    public static long toServerSeconds(Context ctx, long ts) {
        return (ts + DeviceInfo2.getTimeOffset(ctx)) / 1000;
    }

    public static boolean isAvailable(Context ctx) {
        if (SpHelper.getValue(ctx, PrefEntry.longMultiProcess()).longValue() <= 0) {
            Logger2.verbose(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        } else if (!TextUtils.isEmpty((String) SpHelper.getValue(ctx, PrefEntry.stringMultiProcessDefault()))) {
            return true;
        } else {
            Logger2.verbose(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
    }

    public static long currentServerSeconds(Context ctx) {
        return toServerSeconds(ctx, System.currentTimeMillis());
    }

    public static void saveServerTime(Context ctx, long serverMillis) {
        if (serverMillis > 0) {
            long now = System.currentTimeMillis();
            serverTime = Long.valueOf(serverMillis);
            localTime = Long.valueOf(now);
            SpHelper.putValues(ctx, PrefEntry.longMinusOneB().withValue(Long.valueOf(serverMillis)),
                    PrefEntry.longMinusOneAlt().withValue(Long.valueOf(now)));
        }
    }

    // difference between the server clock and the local clock, in milliseconds
    public static long getTimeOffset(Context ctx) {
        if (serverTime == null || localTime == null) {
            long counter = SpHelper.getValue(ctx, PrefEntry.longMinusOneAlt()).longValue();
            long prevServerTime = SpHelper.getValue(ctx, PrefEntry.longMinusOneB()).longValue();
            if (counter == 0 || prevServerTime == 0) {
                return 0L;
            }
            serverTime = Long.valueOf(prevServerTime);
            localTime = Long.valueOf(counter);
            return prevServerTime - counter;
        } else {
            return serverTime.longValue() - localTime.longValue();
        }
    }
}
