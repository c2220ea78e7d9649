/*
 * Builds the app-parameter map used in reports. It starts from the provider's custom params. When
 * required keys are missing, it fills version values from PackageManager, and if that lookup
 * throws it uses ProcessInfoUtils values instead. It also caches the provider's extras on first
 * use and passes through an app id and a process name.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class CrashParamsBuilder {

    private Context context;
    private Map<String, Object> cachedParams;
    private ReportParams provider;

    public CrashParamsBuilder(Context context, ReportParams provider) {
        this.context = context;
        this.provider = provider;
    }

    public Map<String, Object> buildParams() {
        // The puts below go into whatever map the provider returned; a fresh map is used only when
        // it returned null.
        Map<String, Object> custom = provider.getCustomParams();

        if (custom == null) {
            custom = new HashMap<String, Object>(4);

        }

        // The check runs on every call, so a map that already holds the required keys is returned
        // untouched.
        if (isParamsMissing(custom)) {

            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                custom.put(StringDecryptor.decode(""), packageInfo.versionName);
                custom.put(StringDecryptor.decode(""), packageInfo.versionCode);

                // If this key is still unset, its value comes from manifest meta-data, or failing
                // that is copied from another key already in the map.
                if (custom.get(StringDecryptor.decode("")) == null) {
                    Object oldVer = null;
                    if (packageInfo.applicationInfo.metaData != null) {
                        oldVer = packageInfo.applicationInfo.metaData.get(StringDecryptor.decode(""));
                    }
                    if (oldVer == null) {
                        oldVer = custom.get(StringDecryptor.decode(""));
                    }

                    custom.put(StringDecryptor.decode(""), oldVer);
                }

            } catch (Throwable t) {

                // Fallback when the package lookup or a put above throws; the same key-copy rule
                // is then applied.
                custom.put(StringDecryptor.decode(""), ProcessInfoUtils.getConfigString(context));
                custom.put(StringDecryptor.decode(""), ProcessInfoUtils.getConfigInt(context));

                if (custom.get(StringDecryptor.decode("")) == null) {
                    custom.put(StringDecryptor.decode(""), custom.get(StringDecryptor.decode("")));
                }
            }
        }

        return custom;

    }

    public Map<String, Object> getCachedParams() {
        // Only a non-null result stays cached; a null from the provider means the provider is
        // asked again on the next call.
        if (cachedParams == null) {
            cachedParams = provider.getExtras();
        }
        return cachedParams;
    }

    /**
     * True when the map is null or empty, when both of the first two keys are absent (either one
     * is enough), or when either of the last two is absent.
     */
    public static boolean isParamsMissing(Map<String, Object> params) {
        return params == null || params.isEmpty() ||
                (!params.containsKey(StringDecryptor.decode("")) && !params.containsKey(StringDecryptor.decode(""))) ||
                !params.containsKey(StringDecryptor.decode("")) || !params.containsKey(StringDecryptor.decode(""));
    }

    public ReportParams getProvider() {
        return provider;
    }

    /**
     * Returns the current process name, not a hardware identifier.
     */
    public String getDeviceId() {
        return ProcessInfoUtils.getCurrentProcessName(context);
    }

    public String getAppId() {
        return provider.getAppId();
    }

}
