// Stand-in for vivo push's push service package (com.vivo.push.model.PushPackageInfo), which no registry serves:
// the package of the push service the app's commands go to, and whether it is blocked (switched off on the phone).
package com.vivo.push.model;

public final class PushPackageInfo {
    private final String packageName;
    private final boolean blocked;

    public PushPackageInfo(String packageName, boolean blocked) {
        this.packageName = packageName;
        this.blocked = blocked;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isBlocked() {
        return blocked;
    }
}
