/*
 * Decides whether a push channel can run on the current device. isSupported dispatches per
 * Channel: Huawei checks a system property, or the manufacturer plus an installed package; Mi push
 * checks for a class and falls back to a system property; OPPO and vivo ask their SDKs; XinGe is
 * always supported and any other channel is not. System properties are read by reflection through
 * Build, and the package check works from a static set of package names that is filled on demand.
 */
package app.telemetry;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.Channel;
import com.vivo.push.PushClient;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;

public class PushSupport {

    private static final String huaweiPackage = StringDecryptor.decode("");
    private static final String miuiPropKey = StringDecryptor.decode("");
    private static final String huaweiPropKey = StringDecryptor.decode("");

    /**
     * Package names of activities that match the query intent; an empty set means not loaded yet
     * or nothing found.
     */
    private static HashSet<String> pushAppPackages = new HashSet<>();
    /**
     * null means not checked yet; after the first check the stored result is reused by later
     * calls.
     */
    private static Boolean miPushAvailable = null;

    public static boolean isSupported(Channel channel) {
        if (Channel.HUAWEI.equals(channel)) {
            // Either check is enough: a non-empty property, or a matching manufacturer with the
            // package present.
            return hasHuaweiProp() || isHuaweiDevice();
        } else if (Channel.MI_PUSH.equals(channel)) {
            return isMiPushSupported();
        } else if (Channel.OPPO.equals(channel)) {
            return isOppoSupported();
        } else if (Channel.VIVO.equals(channel)) {
            return isVivoSupported();
        } else if (Channel.XINGE.equals(channel)) {
            return true;
        }
        return false;
    }

    private static boolean hasHuaweiProp() {
        return !TextUtils.isEmpty(getSystemProperty(huaweiPropKey));
    }

    private static boolean isHuaweiDevice() {
        return StringDecryptor.decode("").equals(Build.MANUFACTURER)
                && isPushAppPresent(huaweiPackage);
    }

    private static boolean isMiPushSupported() {
        if (miPushAvailable == null) {
            miPushAvailable = checkMiPushClass();
        }
        return miPushAvailable;
    }

    private static boolean checkMiPushClass() {
        boolean result = false;
        try {
            // Class.forName throws instead of returning null when the class is absent, so reaching
            // the assignment means the class loaded.
            if (Class.forName(StringDecryptor.decode("")) != null) {
                result = true;
            }
        } catch (ClassNotFoundException e) {
            TLog.cay(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e.getMessage());
        }

        // The system property decides only when the class is absent, and a non-empty value means
        // supported.
        if (!result) {
            String systemProperty = getSystemProperty(miuiPropKey);
            TLog.cay(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + systemProperty);
            result = !TextUtils.isEmpty(systemProperty);
        }

        return result;
    }

    private static boolean isOppoSupported() {
        try {
            // Throwable is caught so that errors such as a missing SDK class also count as
            // unsupported.
            return PushManager2.isSupported(Environment2.getContext());
        } catch (Throwable e) {
            return false;
        }
    }

    private static boolean isVivoSupported() {
        try {
            return PushClient.getInstance(Environment2.getContext()).isSupport();
        } catch (Throwable e) {
            return false;
        }
    }

    private static boolean isPushAppPresent(String packageName) {
        // An empty set triggers a query on each call, so if no activity matches, the package
        // manager is queried again every time.
        if (pushAppPackages.size() == 0) {
            loadPushApps();
        }

        TLog.cay(StringDecryptor.decode(""),
                StringDecryptor.decode(""));
        // Once the set is non-empty, a package missing from it counts as absent, even if it is
        // installed.
        if (pushAppPackages.size() > 0) {
            return pushAppPackages.contains(packageName);
        }
        // 循环没有查到使用了推送服务的app
        return isPackageInstalled(packageName);
    }

    private static void loadPushApps() {
        // Clearing first stops a reload from mixing in stale entries; any failure leaves the set
        // empty.
        pushAppPackages.clear();

        Intent intent = new Intent(StringDecryptor.decode(""));
        intent.addCategory(StringDecryptor.decode(""));
        try {
            List<ResolveInfo> resolveInfos = Environment2.getContext()
                    .getPackageManager()
                    .queryIntentActivities(intent, 0);
            for (ResolveInfo info : resolveInfos) {
                pushAppPackages.add(info.activityInfo.packageName);
            }
        } catch (Exception e) {

        }
    }

    private static boolean isPackageInstalled(String packageName) {
        try {
            Environment2.getContext()
                    .getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            TLog.cay(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    private static String getSystemProperty(String propName) {
        String line = null;
        try {
            Method get = Build.class.getDeclaredMethod(StringDecryptor.decode(""),
                    String.class);
            get.setAccessible(true);
            // String.valueOf yields a non-null string even when the invoked method returns null.
            line = String.valueOf(get.invoke(Build.class, propName));
            TLog.cay(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + propName +
                            StringDecryptor.decode("") + line);
            // These two values become null, which callers treat like an empty property because
            // TextUtils.isEmpty accepts null.
            if (StringDecryptor.decode("").equals(line) || StringDecryptor.decode("").equals(line)) {
                line = null;
            }
        } catch (Exception e) {
            TLog.cbb(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e.toString());
            return null;
        }
        return line;
    }

}
