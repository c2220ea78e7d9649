/*
 * Finds the kernel clock-tick rate and the milliseconds per tick, caching both in static fields.
 * On Lollipop and later the rate comes from Os.sysconf. On Ice Cream Sandwich through KitKat it
 * comes from a reflective lookup. Otherwise, or when the answer is not positive, the caller's
 * default is used.
 */
package app.telemetry;

import android.annotation.TargetApi;
import android.os.Build;
import android.system.Os;
import android.system.OsConstants;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ProcessClock {

    /**
     * Cached result of getMsPerTick; -1 means it has not been computed yet.
     */
    private static long msPerTick = -1;

    static class SysconfTicks {

        private static long clockTicks = -1;

        public static long getClockTicks(long defaultTicks) {
            // Once a positive rate is cached, it is returned whatever defaultTicks is passed.
            if (clockTicks > 0) {
                return clockTicks;
            }

            long _SC_CLK_TCK = defaultTicks;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                _SC_CLK_TCK = Os.sysconf(OsConstants._SC_CLK_TCK);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                _SC_CLK_TCK = readSysconfConstant(StringDecryptor.decode(""), defaultTicks);
            }

            // A zero or negative answer falls back to the default, and whichever value results is
            // cached.
            if (_SC_CLK_TCK > 0) {
                defaultTicks = _SC_CLK_TCK;
            }
            return clockTicks = defaultTicks;
        }

        public static long getMsPerTick() {
            if (msPerTick == -1) {
                // Uses integer division; for example, 100 ticks per second gives 10 ms per tick.
                msPerTick = 1000 / getDefaultTicks();
            }
            return msPerTick;
        }

        public static long getDefaultTicks() {
            return getClockTicks(100);
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private static long readSysconfConstant(String fieldName, long defaultTicks) {
            try {
                Class<?> constantsClass = Class.forName(StringDecryptor.decode(""));
                Field constantField = constantsClass.getField(fieldName);
                int constant = constantField.getInt(null);

                Class<?> holderClass = Class.forName(StringDecryptor.decode(""));
                Class<?> targetClass = Class.forName(StringDecryptor.decode(""));
                Field instanceField = holderClass.getField(StringDecryptor.decode(""));

                Object instance = instanceField.get(null);
                Method method = targetClass.getMethod(StringDecryptor.decode(""), Integer.TYPE);

                defaultTicks = (Long) method.invoke(instance, constant);

            } catch (Throwable e) {
                e.printStackTrace();
            }
            return defaultTicks;
        }
    }
}
