/*
 * Static logger that routes debug and error messages, each with an optional throwable, to a
 * replaceable writer, filtered by a level threshold. The static initializer sets the level to
 * VERBOSE and installs a default writer, so both paths forward until setLevel or setWriter change
 * that. Setting a null writer silences all output.
 */
package app.telemetry;

import android.util.Log;

import com.bytedance.embed_device_register.DrLogWriter;

final class DrLog {
    private static DrLogWriter writer;
    private static int level;

    static {
        setLevel(Log.VERBOSE);
        setWriter(new DrLogWriter.caz());
    }

    public static void setWriter(DrLogWriter drLogWriter) {
        writer = drLogWriter;
    }

    public static void setLevel(int l) {
        level = l;
    }

    public static void debug(String tag, String msg) {
        debugWithThrowable(tag, msg, null);
    }

    public static void debugWithThrowable(String tag, String msg, Throwable th) {
        if (writer != null && level <= Log.DEBUG) {
            writer.logD(tag, msg, th);
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable th) {
        if (writer != null && level <= Log.ERROR) {
            writer.logE(tag, msg, th);
        }
    }
}
