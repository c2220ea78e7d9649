// Stand-in for vivo push's debug report (com.vivo.push.util.DebugInfoTask), which no registry serves: when debugging
// is on, it logs the named package's installed version.
package com.vivo.push.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class DebugInfoTask {
    private Context context;
    private String packageName;

    public void init(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public void execute() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            LogUtil2.d(packageName, info.versionName, info.getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil2.d(packageName, e);
        }
    }
}
