/*
 * Reads clean and swappable memory totals from Debug.MemoryInfo through an implementation chosen
 * once by API level. On KitKat (API 19) and later the real getters are called. Earlier versions,
 * whose MemoryInfo lacks these getters, get -1 for every value.
 */
package app.telemetry;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Debug;

public class MemoryStats {

    /**
     * Typed as the legacy class so that both variants fit. It is set in the static initializer
     * before any getter runs.
     */
    static LegacyMemoryStats impl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            impl = new ModernMemoryStats();
        } else {
            impl = new LegacyMemoryStats();
        }
    }

    public static int getPrivateClean(Debug.MemoryInfo info) {
        return impl.getPrivateClean(info);
    }

    public static int getSharedClean(Debug.MemoryInfo info) {
        return impl.getSharedClean(info);
    }

    public static int getSwappablePss(Debug.MemoryInfo info) {
        return impl.getSwappablePss(info);
    }

    static class LegacyMemoryStats {

        private LegacyMemoryStats() {
        }

        public int getSharedClean(Debug.MemoryInfo info) {
            // -1 marks a value the platform cannot report, so callers must treat negative results
            // as unavailable.
            return -1;
        }

        public int getPrivateClean(Debug.MemoryInfo info) {
            return -1;
        }

        public int getSwappablePss(Debug.MemoryInfo info) {
            return -1;
        }
    }

    static class ModernMemoryStats extends LegacyMemoryStats {

        private ModernMemoryStats() {
            super();
        }

        /**
         * The static initializer ensures this class is only created on KitKat or newer, which the
         * TargetApi annotation declares.
         */
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public int getPrivateClean(Debug.MemoryInfo info) {
            return info.getTotalPrivateClean();
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public int getSharedClean(Debug.MemoryInfo info) {
            return info.getTotalSharedClean();
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public int getSwappablePss(Debug.MemoryInfo info) {
            return info.getTotalSwappablePss();
        }
    }
}
