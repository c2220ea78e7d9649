/*
 * Reads total device memory from an ActivityManager.MemoryInfo through an implementation picked
 * once in the static initializer. On SDK 16 and above it returns the totalMem field; otherwise
 * LegacyMemoryInfo returns 0. The result is whatever totalMem holds, so the MemoryInfo should
 * already be filled by ActivityManager.getMemoryInfo.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.os.Build;

public class MemoryInfoProvider {

    static LegacyMemoryInfo impl;

    static {
        if (Build.VERSION.SDK_INT >= 16) {
            impl = new JellyBeanMemoryInfo();
        } else {
            impl = new LegacyMemoryInfo();
        }
    }

    public static long getTotalMem(ActivityManager.MemoryInfo info) {
        return impl.getTotalMem(info);
    }

    static class JellyBeanMemoryInfo extends LegacyMemoryInfo {

        private JellyBeanMemoryInfo() {
            super();
        }

        @Override
        public long getTotalMem(ActivityManager.MemoryInfo info) {
            return info.totalMem;
        }
    }

    static class LegacyMemoryInfo {

        private LegacyMemoryInfo() {
        }

        public long getTotalMem(ActivityManager.MemoryInfo info) {
            return 0L;
        }
    }
}
