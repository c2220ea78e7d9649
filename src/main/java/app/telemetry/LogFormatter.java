/*
 * Builds a log string from a LogEntry, using the title as a header when there is one and the body
 * otherwise, and echoes each step to logcat when the entry is loggable.
 */
package app.telemetry;

import android.text.TextUtils;
import android.util.Log;

public class LogFormatter {
    private static final String TAG = StringDecryptor.decode("");

    public static String formatLog(LogEntry entry) {
        // A null entry logs an error and returns null instead of a string.
        if (entry == null) {
            Log.e(TAG, StringDecryptor.decode(""));
            return null;
        }

        String log = StringDecryptor.decode("");

        String title = entry.getTitle();
        String body = entry.getBody();

        if (entry.isLoggable()) {
            Log.d(TAG, StringDecryptor.decode("") + title + StringDecryptor.decode("") + body);
        }

        // The body is used only when the title is null or empty. When there is a title, the body
        // is left out of the result.
        if (TextUtils.isEmpty(title)) {
            log = log + StringDecryptor.decode("") + body;
        } else {
            String header = StringDecryptor.decode("") + title;
            log = log + header;
        }

        if (entry.isLoggable()) {
            Log.d(TAG, StringDecryptor.decode("") + log);
        }

        return log;
    }
}
