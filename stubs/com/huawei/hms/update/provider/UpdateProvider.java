// Stand-in for HMS' update file provider (com.huawei.hms.update.provider.UpdateProvider), which no registry serves: where a downloaded update file is kept, in the app's external cache (none when there is no external storage).
package com.huawei.hms.update.provider;

import android.content.Context;

import java.io.File;

public class UpdateProvider {
    public static File getLocalFile(Context context, String fileName) {
        File dir = context.getExternalCacheDir();
        return dir == null ? null : new File(dir, fileName);
    }
}
