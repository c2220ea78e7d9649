/*
 * Stateless static queries about the device and this install, each reading a system service, the
 * package manager, resources or the bundled assets on every call. Failures are turned into
 * fallback values rather than exceptions: false, 0, null, an empty string or Build.UNKNOWN,
 * depending on the method. The asset methods read through bbase.cbd() instead of a passed-in
 * context.
 */
package app.telemetry;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.daltedex.business.bbase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Facts about this device and this install: network, screen, ids, version, process, bundled assets. */
public final class DeviceInfo4 {
    private DeviceInfo4() {
    }

    public static boolean isNetworkConnected(Context context) {
        // Only this method accepts a null context; the others dereference the context directly.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the manager returns null, which gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Gives 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    /** Whether this install came as an update over an earlier one. */
    public static boolean isAppUpdated(Context context) {
        PackageInfo info = packageInfo(context);
        // On a fresh install both timestamps are equal; any later update moves lastUpdateTime,
        // which makes this true.
        return info != null && info.firstInstallTime != info.lastUpdateTime;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Looks up this app's own package; NameNotFoundException becomes null, and the callers
            // fall back from that.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns null when the process list is unavailable or no process has this pid.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /** The name of the process this code runs in. */
    public static String getPlatformValue(Context context) {
        return getProcessName(context, android.os.Process.myPid());
    }

    public static String getSecureSettingValue(Context context) {
        // Reads the ANDROID_ID entry of the secure settings.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone permission, getDeviceId throws SecurityException, which becomes an
            // empty string.
            return manager == null ? "" : manager.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber(Context context) {
        try {
            // From API 26 on, getSerial needs a permission and throws SecurityException without
            // it, which yields Build.UNKNOWN; older versions read the static Build.SERIAL.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }

    public static String formatDate(String pattern, long millis) {
        // A new formatter is made on each call, so concurrent callers never share SimpleDateFormat
        // state; the pattern follows the device's default locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so each byte becomes two
                // hex digits (byte -1 becomes 255, then "ff"); the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /** Whether the app ships an asset of this name. */
    public static boolean assetExists(String name) {
        try {
            // Lists only the top level of the assets, so a name inside a subfolder is never found;
            // an IOException gives false.
            String[] names = bbase.cbd().getAssets().list("");
            return names != null && Arrays.asList(names).contains(name);
        } catch (IOException e) {
            return false;
        }
    }

    public static String readAssetText(String name) {
        try (InputStream in = bbase.cbd().getAssets().open(name)) {
            byte[] buffer = new byte[8192];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8; a missing asset or a failed read gives null, and
            // try-with-resources closes the stream either way.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        }
    }
}
