/*
 * Supplies app name, package name, version name and version code to telemetry, and forwards every
 * other configuration query to a parent config. Each getter first returns its own cached value,
 * then asks the parent, and only then reads the host package through the package manager of
 * AppMonitor3.application. Any value it obtains is stored, so later calls skip those lookups.
 * Recording an event reads all four values, adds them to the params map, and hands the record to
 * the parent. With no parent, records are dropped and the delegating getters return null.
 */
package app.telemetry;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Map;

public class CachedAppInfo extends StatisticsConfig {

    private String cachedAppName;
    private String cachedPackageName;
    private String cachedVersionName;
    /**
     * -1 marks the version code as not yet known, because 0 is what the getter returns after a
     * failed lookup.
     */
    private int cachedVersionCode = -1;
    private StatisticsConfig parent;

    CachedAppInfo(StatisticsConfig parent) {
        this.parent = parent;
    }

    @Override
    public String getAppName() {
        if (this.cachedAppName != null) {
            return this.cachedAppName;
        }
        // The parent is queried twice here, once to test for null and once to store. A non-null
        // parent value is cached and is never re-read from the parent afterwards.
        if (this.parent != null && this.parent.getAppName() != null) {
            return (this.cachedAppName = this.parent.getAppName());
        }
        // Without an application object no lookup is possible, and nothing is cached, so a later
        // call tries again.
        if (AppMonitor3.application != null) {
            try {
                PackageManager packageManager = AppMonitor3.application.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(AppMonitor3.application.getPackageName(), 0);

                // If the manifest label is a literal string instead of a resource, labelRes is 0,
                // getString throws, and the catch below turns that into a null result.
                int labelRes = packageInfo.applicationInfo.labelRes;
                return this.cachedAppName = AppMonitor3.application.getResources().getString(labelRes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }

    @Override
    public String getPackageName() {
        if (this.cachedPackageName != null) {
            return this.cachedPackageName;
        }

        if (this.parent != null && this.parent.getPackageName() != null) {
            return (this.cachedPackageName = this.parent.getPackageName());
        }

        if(AppMonitor3.application != null) {
            try {
                PackageManager packageManager = AppMonitor3.application.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(AppMonitor3.application.getPackageName(), 0);

                String packageName = packageInfo.packageName;
                return this.cachedPackageName = packageName;
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        return null;
    }

    @Override
    public String getVersionName() {
        if (this.cachedVersionName != null) {
            return this.cachedVersionName;
        }
        if (this.parent != null && this.parent.getVersionName() != null) {
            return (this.cachedVersionName = this.parent.getVersionName());
        }
        if (AppMonitor3.application != null) {
            try {
                PackageManager packageManager = AppMonitor3.application.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(AppMonitor3.application.getPackageName(), 0);
                String versionName = packageInfo.versionName;
                return this.cachedVersionName = versionName;
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }

    @Override
    public int getVersionCode() {
        if (this.cachedVersionCode != -1) {
            return this.cachedVersionCode;
        }
        // A parent code of -1 counts as unknown, so the package manager is consulted instead.
        if (this.parent != null && this.parent.getVersionCode() != -1) {
            return (this.cachedVersionCode = this.parent.getVersionCode());
        }
        if (AppMonitor3.application != null) {
            try {
                PackageManager packageManager = AppMonitor3.application.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(AppMonitor3.application.getPackageName(), 0);
                int versionCode = packageInfo.versionCode;
                return this.cachedVersionCode = versionCode;
            }catch (Exception e){
                e.printStackTrace();
            }
            // Failure returns 0 but leaves the cache at -1, so the next call repeats the whole
            // lookup instead of keeping the 0.
            return 0;
        }
        return 0;
    }

    @Override
    public void onStatisticRecord(String event, String message, Map<String, Object> params) {

        // All four getters run even when there is no parent, which fills the caches as a side
        // effect.
        String appName = getAppName();
        String packageName = getPackageName();
        String versionName = getVersionName();
        int versionCode = getVersionCode();

        // params must be a mutable, non-null map. Five entries are added under fixed keys,
        // overwriting any existing ones, before the parent receives the same map.
        if (this.parent != null) {
            params.put(StringDecryptor.decode(""), appName);
            params.put(StringDecryptor.decode(""), packageName);
            params.put(StringDecryptor.decode(""), versionName);
            params.put(StringDecryptor.decode(""), versionCode);
            params.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            this.parent.onStatisticRecord(event, message, params);
        }

    }

    @Override
    public String getControllerValue(String type) {
        if (this.parent != null) {
            return this.parent.getControllerValue(type);
        }
        return null;
    }

    @Override
    public String getServerAddress() {
        if (this.parent != null) {
            return this.parent.getServerAddress();
        }
        return null;
    }

    @Override
    public String getAuthToken() {
        if (this.parent != null) {
            return this.parent.getAuthToken();
        }
        return null;
    }
}
