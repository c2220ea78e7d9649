/*
 * Writes a message to the Android log at a priority picked from a numeric level, after filtering
 * on that level and on the debug flag. The tag and the message each get decoded prefixes, and any
 * Throwable is caught, so a logging call never fails its caller.
 */
package cn.jpush.android.logging;

import android.util.Log;

import cn.jiguang.internal.JConstants;

import app.telemetry.StringDecryptor;

public final class LogWriter {

    public static void writeLog(String tag, String message, int level, String detail) {
        try {
            // Outside debug mode only levels 5 and 6 (warn and error) reach the log.
            if (!JConstants.DEBUG_MODE) {
                if (level < 5) {
                    return;
                }
            }

            // Debug mode therefore admits levels 3 through 6, while a level above 6 passes both
            // checks but matches no case and writes nothing.
            boolean shouldLog = (level >= 3);
            if (!shouldLog) {
                return;
            }

            switch (level) {
                case 2:
                    Log.v(StringDecryptor.decode("") + tag,
                            StringDecryptor.decode("") + message + StringDecryptor.decode("") + detail);
                    break;
                case 3:
                    Log.d(StringDecryptor.decode("") + tag,
                            StringDecryptor.decode("") + message + StringDecryptor.decode("") + detail);
                    break;
                case 4:
                    Log.i(StringDecryptor.decode("") + tag,
                            StringDecryptor.decode("") + message + StringDecryptor.decode("") + detail);
                    break;
                case 5:
                    Log.w(StringDecryptor.decode("") + tag,
                            StringDecryptor.decode("") + message + StringDecryptor.decode("") + detail);
                    break;
                case 6:
                    Log.e(StringDecryptor.decode("") + tag,
                            StringDecryptor.decode("") + message + StringDecryptor.decode("") + detail);
                    break;
            }
        } catch (Throwable t) {
        }
    }
}
