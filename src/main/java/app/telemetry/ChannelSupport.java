/*
 * Answers whether push delivery in general, and each vendor channel, can run on this device by
 * probing the matching SDK class and keeping the outcome in one static Boolean per check. Every
 * probe first needs Environment2 to have a context, and needs the policy value under its decoded
 * key not to read "false". These gates run on every call, ahead of the cache. An Error (a linkage
 * failure) caches false for the process and success caches true. In most probes an ordinary
 * Exception returns false without caching, so the next call probes again. isChannelSupported
 * routes a Channel to its probe.
 */
package app.telemetry;

import android.os.Build;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.Channel;
import com.evernote.android.job.JobApi;
import com.tencent.android.tpush.XGPushConfig;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

public class ChannelSupport {
    /**
     * null means not yet probed; TRUE or FALSE is then kept for the life of the process.
     */
    private static Boolean pushSupported = null;
    private static Boolean miPushSupported = null;
    private static Boolean huaweiSupported = null;
    private static Boolean oppoSupported = null;
    private static Boolean vivoSupported = null;
    private static Boolean xingeSupported = null;

    /**
     * Returns the decoded text. If decoding throws, it returns a second decoded prefix followed by
     * the exception's toString instead of propagating.
     */
    public static String getDiagnostics() {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(StringDecryptor.decode(""));
        } catch (Exception e) {
            sb.append(StringDecryptor.decode("")).append(e.toString());
        }
        return sb.toString();
    }

    public static boolean isPushSupported() {
        if (!Environment2.hasContext()) {
            return false;
        }
        // From API 26 up, one manufacturer, compared by exact case-sensitive equality, is always
        // reported unsupported.
        if (Build.VERSION.SDK_INT >= 26) {
            if (StringDecryptor.decode("").equals(Build.MANUFACTURER)) {
                return false;
            }
        }
        // On API levels 21 and 22 only, the devices matched by isLegacyBrand are also excluded.
        if (Build.VERSION.SDK_INT == 22 || Build.VERSION.SDK_INT == 21) {
            if (isLegacyBrand()) {
                return false;
            }
        }
        // The policy value defaults to "true". Only a stored value equal to "false" ignoring case,
        // such as "FALSE", disables push; any other value, such as "0", leaves it enabled.
        if (String.valueOf(false).equalsIgnoreCase(Environment2.getPolicy().getString(StringDecryptor.decode(""), String.valueOf(true)))) {
            return false;
        }

        // Reached only after the gates above pass, so a cached TRUE cannot override a policy
        // switch that is turned off later.
        if (pushSupported != null) {
            return pushSupported;
        }

        // An Error here means the job library is missing at runtime
        try {
            // JobApi.getDefault is called only to make the job library load; its name is logged
            // and otherwise discarded.
            TLog.cba(StringDecryptor.decode(""), JobApi.getDefault(Environment2.getContext()).name());
            pushSupported = Boolean.TRUE;
            return true;
        } catch (Exception ignored) {

        } catch (Error e) {
            TLog.cay(StringDecryptor.decode(""), e.toString());
            pushSupported = Boolean.FALSE;
        }
        // The Exception path lands here without caching, so the probe is retried on the next call.
        return false;
    }

    /**
     * Matches three manufacturers outright, and a fourth only for three specific models. Every
     * comparison is exact string equality against the Build values.
     */
    private static boolean isLegacyBrand() {
        String manu = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (StringDecryptor.decode("").equals(manu)
                || StringDecryptor.decode("").equals(manu)
                || StringDecryptor.decode("").equals(manu)) {

            return true;

        } else if (StringDecryptor.decode("").equals(manu)) {

            if (StringDecryptor.decode("").equals(model) ||
                    StringDecryptor.decode("").equals(model) ||
                    StringDecryptor.decode("").equals(model)) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }
    /**
     * A channel other than the five handled, or null (each equals call then returns false), yields
     * false.
     */
    public static boolean isChannelSupported(Channel channel) {
        if (Channel.HUAWEI.equals(channel)) {
            return isHuaweiSupported();
        } else if (Channel.MI_PUSH.equals(channel)) {
            return isMiPushSupported();
        } else if (Channel.OPPO.equals(channel)) {
            return isOppoSupported();
        } else if (Channel.VIVO.equals(channel)) {
            return isVivoSupported();
        } else if (Channel.XINGE.equals(channel)) {
            return isXingeSupported();
        } else {
            return false;
        }
    }

    private static boolean isHuaweiSupported() {
        if (!Environment2.hasContext()) {
            return false;
        }
        if (String.valueOf(false).equalsIgnoreCase(Environment2.getPolicy().getString(StringDecryptor.decode(""), String.valueOf(true)))) {
            return false;
        }

        if (huaweiSupported != null) {
            return huaweiSupported;
        }

        // Reading HmsClientManager.sdkVersion makes its class load, so a missing SDK surfaces as
        // NoClassDefFoundError in the Error branch; both values are only logged.
        try {
            TLog.cba(StringDecryptor.decode(""), String.valueOf(20603301));
            TLog.cba(StringDecryptor.decode(""), String.valueOf(HmsClientManager.sdkVersion));
            huaweiSupported = Boolean.TRUE;
            return true;
        } catch (Exception ignored) {

        } catch (Error e) {
            TLog.cay(StringDecryptor.decode(""), e.toString());
            huaweiSupported = Boolean.FALSE;
        }
        return false;
    }

    private static boolean isMiPushSupported() {
        if (!Environment2.hasContext()) {
            return false;
        }
        if (String.valueOf(false).equalsIgnoreCase(Environment2.getPolicy().getString(StringDecryptor.decode(""), String.valueOf(true)))) {
            return false;
        }

        if (miPushSupported != null) {
            return miPushSupported;
        }

        // Probe call: an Exception still means the SDK classes are present
        try {
            // The null arguments rule out a real registration; the call serves only as a probe.
            MiPushClient.registerPush(null, null, null);
            miPushSupported = Boolean.TRUE;
            return true;
        } catch (Exception ignored) {
            miPushSupported = Boolean.TRUE;
            return true;
        } catch (Error e) {
            // Only a linkage Error marks this channel unsupported.
            TLog.cay(StringDecryptor.decode(""), e.toString());
            miPushSupported = Boolean.FALSE;
        }
        return false;
    }

    private static boolean isOppoSupported() {
        if (!Environment2.hasContext()) {
            return false;
        }
        if (String.valueOf(false).equalsIgnoreCase(Environment2.getPolicy().getString(StringDecryptor.decode(""), String.valueOf(true)))) {
            return false;
        }

        if (oppoSupported != null) {
            return oppoSupported;
        }

        try {
            // The SDK's own isSupported answer is only logged. The cached result reflects whether
            // the call completed, so it is TRUE even when that answer is false.
            TLog.cbc(StringDecryptor.decode(""), StringDecryptor.decode("") + PushManager2.isSupported(Environment2.getContext()));
            oppoSupported = Boolean.TRUE;
            return true;
        } catch (Exception ignored) {

        } catch (Error e) {
            TLog.cay(StringDecryptor.decode(""), e.toString());
            oppoSupported = Boolean.FALSE;
        }
        return false;
    }

    private static boolean isVivoSupported() {
        if (!Environment2.hasContext()) {
            return false;
        }
        if (String.valueOf(false).equalsIgnoreCase(Environment2.getPolicy().getString(StringDecryptor.decode(""), String.valueOf(true)))) {
            return false;
        }

        if (vivoSupported != null) {
            return vivoSupported;
        }

        try {
            // As for the channel above, isSupport's answer is only logged, and completing the call
            // is what caches TRUE.
            TLog.cbc(StringDecryptor.decode(""), StringDecryptor.decode("") + PushClient.getInstance(Environment2.getContext()).isSupport());
            vivoSupported = Boolean.TRUE;
            return true;
        } catch (Exception ignored) {

        } catch (Error e) {
            TLog.cay(StringDecryptor.decode(""), e.toString());
            vivoSupported = Boolean.FALSE;
        }
        return false;
    }

    private static boolean isXingeSupported() {
        if (!Environment2.hasContext()) {
            return false;
        }
        if (String.valueOf(false).equalsIgnoreCase(Environment2.getPolicy().getString(StringDecryptor.decode(""), String.valueOf(true)))) {
            return false;
        }

        if (xingeSupported != null) {
            return xingeSupported;
        }

        try {
            // Fetching the token proves the class links; the token itself, which may be null, is
            // only logged.
            TLog.cbc(StringDecryptor.decode(""), StringDecryptor.decode("") + XGPushConfig.getToken(Environment2.getContext()));
            xingeSupported = Boolean.TRUE;
            return true;
        } catch (Exception ignored) {

        } catch (Error e) {
            TLog.cay(StringDecryptor.decode(""), e.toString());
            xingeSupported = Boolean.FALSE;
        }
        return false;
    }
}
