/*
 * Reports total device memory from an ActivityManager.MemoryInfo, choosing a reader once at class
 * load by SDK level: API 16 and later read totalMem, older levels report 0.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.os.Build;

public class MemoryInfoReaders {
    /**
     * Set once in the static block and shared by every call to getTotalMemory.
     */
    static BaseMemoryInfoReader memoryReader;

    static {
        if (Build.VERSION.SDK_INT >= 16) {
            memoryReader = new ModernMemoryInfoReader();
        } else {
            memoryReader = new BaseMemoryInfoReader();
        }
    }

    public static long getTotalMemory(ActivityManager.MemoryInfo systemInfo) {
        return memoryReader.readTotalMemory(systemInfo);
    }

    static class BaseMemoryInfoReader {
        private BaseMemoryInfoReader() {}

        public long readTotalMemory(ActivityManager.MemoryInfo systemInfo) {
            // Used below API 16, where MemoryInfo has no totalMem field, so callers see 0.
            return 0;
        }
    }

    static class ModernMemoryInfoReader extends BaseMemoryInfoReader {
        private ModernMemoryInfoReader() {
            super();
        }

        @Override
        public long readTotalMemory(ActivityManager.MemoryInfo systemInfo) {
            return systemInfo.totalMem;
        }
    }
}
