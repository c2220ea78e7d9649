package app.telemetry;

import android.util.Log;

import com.daltedex.ezalter.EzalterClient;

public class DebugLog {
    private static String TAG = StringDecryptor.decode("");

    private static int LEVEL = SystemUtils.execShellBoolean(StringDecryptor.decode(""))
            ? Log.VERBOSE : Log.ERROR;

    static void verbose(String tag, String key, Object... args) {
        if (LEVEL <= Log.VERBOSE) {
            Log.v(TAG, formatMessage(tag, key, args));
        }
    }

    public static void log(String message) {
        debug(TAG, message);
    }

    public static void debug(String tag, String key, Object... args) {
        if (LEVEL <= Log.DEBUG) {
            Log.d(TAG, formatMessage(tag, key, args));
        }
    }

    public static void info(String tag, String key, Object... args) {
        if (LEVEL <= Log.INFO) {
            Log.i(TAG, formatMessage(tag, key, args));
        }
    }

    public static void warn(String tag, String key, Object... args) {
        if (LEVEL <= Log.WARN) {
            Log.w(TAG, formatMessage(tag, key, args));
        }
    }

    public static void error(String tag, String key, Object... args) {
        if (LEVEL <= Log.ERROR) {
            Log.e(TAG, formatMessage(tag, key, args));
        }
    }

    public static void logException(Exception e) {
        if (e == null) {
            return;
        }
        error(StringDecryptor.decode(""), e.getMessage());
        if (EzalterClient.debugMode) {
            e.printStackTrace();
        }
    }

    private static String formatMessage(String tag, String key, Object... args) {
        if (args != null && args.length > 0) {
            try {
                key = String.format(key, args);
            } catch (Exception e) {
                logException(e);
            }
        }
        return tag + StringDecryptor.decode("") + key;
    }
}
