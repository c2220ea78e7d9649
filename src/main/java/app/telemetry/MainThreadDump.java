/*
 * Captures the main thread's stack as JSON and formats the ActivityManager error state for an ANR
 * in this process.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class MainThreadDump {

    /**
     * The result holds a decoded key set to 1 and the stack text built by StackTraceUtils from the
     * main looper thread's current stack.
     */
    public static JSONObject dumpMainThreadStack(boolean drop_waiting) throws JSONException {
        StackTraceElement[] st = Looper.getMainLooper().getThread().getStackTrace();
        JSONObject result = new JSONObject();
        result.put(StringDecryptor.decode(""), 1);
        result.put(StringDecryptor.decode(""), StackTraceUtils.stackTraceToString(st));
        return result;
    }

    /**
     * Asks ProcessInfoUtils for an error state using the given timeout. It returns null when none
     * is found or when the state belongs to another pid, so only this process's ANR is formatted.
     */
    static String getAnrReport(Context context, int timeout) {
        ActivityManager.ProcessErrorStateInfo errState = ProcessInfoUtils.waitForAnrState(context, timeout);
        if (errState == null || android.os.Process.myPid() != errState.pid) {
            return null;
        }
        return ErrorStateFormatter.formatErrorState(errState);
    }
}
