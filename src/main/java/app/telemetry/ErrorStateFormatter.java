/*
 * Turns a process error state record into a multi-line text block, each field on its own line
 * after a decoded label.
 */
package app.telemetry;

import android.app.ActivityManager;

public class ErrorStateFormatter {

    static String formatErrorState(ActivityManager.ProcessErrorStateInfo errorStateInfo) {
        // Fields appear in the order condition, processName, pid, uid, tag, shortMsg, longMsg;
        // string concatenation prints null fields as "null".
        return StringDecryptor.decode("") + StringDecryptor.decode("") + errorStateInfo.condition + "\n" + StringDecryptor.decode("") + errorStateInfo.processName + "\n" + StringDecryptor.decode("") + errorStateInfo.pid + "\n" + StringDecryptor.decode("") + errorStateInfo.uid + "\n" + StringDecryptor.decode("") + errorStateInfo.tag + "\n" + StringDecryptor.decode("") + errorStateInfo.shortMsg + "\n" + StringDecryptor.decode("") + errorStateInfo.longMsg + "\n" + StringDecryptor.decode("");
    }
}
