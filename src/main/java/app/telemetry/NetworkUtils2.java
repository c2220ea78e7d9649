/*
 * Reports network reachability and classifies the active connection into a decoded label. Wi-Fi
 * gets one label; a mobile connection gets one of three groups chosen from the TelephonyManager
 * network type code, or a fallback label for unlisted codes. Returns null when no network is
 * active or available, and for other connection types.
 */
package app.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils2 {

    public static boolean isNetworkAvailable(Context context) {
        // Any exception, including a missing permission, is reported as no network.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                StringDecryptor.decode(""));
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isAvailable();
        } catch (Exception e) {
            return false;
        }
    }

    public static String getNetworkType2(Context context) {
        String networkType = null;
        NetworkInfo info = null;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                StringDecryptor.decode(""));
            info = cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            Logger2.logError(e);
        }

        if (info != null && info.isAvailable()) {
            int type = info.getType();
            // 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE.
            if (1 == type) {
                networkType = StringDecryptor.decode("");
            } else if (type == 0) {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(
                    StringDecryptor.decode(""));
                // The cases group TelephonyManager NETWORK_TYPE codes: for instance GPRS (1) and
                // EDGE (2) fall in the first group, UMTS (3) in the second and LTE (13) in the
                // third, while unlisted codes, including 0 for unknown, take the default label.
                switch (telephony.getNetworkType()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        networkType = StringDecryptor.decode("");
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        networkType = StringDecryptor.decode("");
                        break;
                    case 13:
                    case 18:
                    case 19:
                        networkType = StringDecryptor.decode("");
                        break;
                    default:
                        networkType = StringDecryptor.decode("");
                }
            }
        }

        return networkType;
    }
}
