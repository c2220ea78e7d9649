/*
 * Looks up one installed package through the Android PackageManager and copies its label, icon,
 * base APK path, version name, version code and system flag into a new AppInfo. getAppInfo fetches
 * the PackageInfo and buildAppInfo reads the fields out of it. The result is null when no
 * PackageManager is available or the package is not installed.
 */
package app.telemetry;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public final class AppInfoLoader {

    /**
     * Returns null in two cases: the context gives no PackageManager, or the package is not
     * installed. Only NameNotFoundException is caught, so any other exception reaches the caller.
     */
    public static AppInfo getAppInfo(String packageName) {
        try {
            PackageManager pm = AppContextHolder.getContext().getPackageManager();
            if (pm == null) {
                return null;
            }

            // A flags value of 0 asks for the basic PackageInfo only, which is all buildAppInfo
            // reads.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);

            return buildAppInfo(pm, packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static AppInfo buildAppInfo(PackageManager pm, PackageInfo packageInfo) {
        // getPackageInfo normally throws rather than return null, so this check only guards direct
        // callers of buildAppInfo.
        if (packageInfo == null) {
            return null;
        }

        ApplicationInfo appInfo = packageInfo.applicationInfo;
        String packageName = packageInfo.packageName;
        // loadLabel returns a CharSequence, which is turned into a String here so AppInfo holds
        // plain text.
        String label = appInfo.loadLabel(pm).toString();
        Drawable icon = appInfo.loadIcon(pm);
        String sourceDir = appInfo.sourceDir;
        String versionName = packageInfo.versionName;
        int versionCode = packageInfo.versionCode;
        // The flag is a bit test: any flags value that contains the FLAG_SYSTEM bit gives true,
        // and any other value gives false.
        boolean isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;

        return new AppInfo(packageName, label, icon, sourceDir, versionName, versionCode, isSystemApp);
    }

    /**
     * A mutable value holder built once by buildAppInfo. Every field has a public setter, so a
     * caller may change it later.
     */
    public static class AppInfo {
        // 应用的包名
        private String packageName;
        // 应用程序图标
        private Drawable icon;
        // 应用程序名
        private String label;
        // 应用程序安装的路径
        private String sourceDir;
        // 应用程序的版本名
        private String versionName;
        // 应用程序的版本号
        private int versionCode;
        // 是否为系统app true表示系统app false表示非系统app
        private boolean system;

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public boolean isSystem() {
            return system;
        }

        public void setSystem(boolean system) {
            this.system = system;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getSourceDir() {
            return sourceDir;
        }

        public void setSourceDir(String sourceDir) {
            this.sourceDir = sourceDir;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        /**
         * The parameter order (packageName, label, icon, ...) differs from the field order, and
         * buildAppInfo passes its arguments to match it. Each value is stored through its public
         * setter.
         */
        public AppInfo(String packageName, String label, Drawable icon, String sourceDir, String versionName, int versionCode, boolean system) {
            setLabel(label);
            setIcon(icon);
            setPackageName(packageName);
            setSourceDir(sourceDir);
            setVersionName(versionName);
            setVersionCode(versionCode);
            setSystem(system);
        }

        @Override
        public String toString() {
            // Joins the decoded separator strings with each field in this order: package, icon,
            // label, path, version name, version code, system flag. The icon prints through the
            // Drawable's own toString.
            return StringDecryptor.decode("") + getPackageName() + StringDecryptor.decode("") + getIcon() + StringDecryptor.decode("") + getLabel() + StringDecryptor.decode("") + getSourceDir() + StringDecryptor.decode("") + getVersionName() + StringDecryptor.decode("") + getVersionCode() + StringDecryptor.decode("") + isSystem() + StringDecryptor.decode("");
        }
    }
}
