/*
 * Returns the telephony device ID, first logging a decoded message when debug logging is on.
 */
package app.telemetry;

import android.telephony.TelephonyManager;

public class DeviceIdReader {

    public static String getDeviceId(TelephonyManager tm) {
        if (Logger2.debugEnabled) {
            Logger2.debug(StringDecryptor.decode(""), null);
        }
        return tm.getDeviceId();
    }
}
