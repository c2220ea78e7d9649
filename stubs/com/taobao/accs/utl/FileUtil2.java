// Stand-in for Taobao ACCS' file helpers (com.taobao.accs.utl), which no registry serves: a size check on a file and the device id ACCS stored.
package com.taobao.accs.utl;

import android.content.Context;

import java.io.File;

public final class FileUtil2 {
    private FileUtil2() {
    }

    /** Whether the file at path is no larger than maxBytes. */
    public static boolean checkSize(String path, long maxBytes) {
        return path != null && new File(path).length() <= maxBytes;
    }

    /** The device id the ACCS server gave this device, or null when none was stored. */
    public static String getDeviceId(Context context) {
        return context.getSharedPreferences("accs_device", Context.MODE_PRIVATE).getString("deviceId", null);
    }
}
