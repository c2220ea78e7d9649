/*
 * Turns the device's active connection into a text label and a small integer code, and reads the
 * network operator. getNetworkTypeName inspects the active network through ConnectivityManager;
 * getNetworkTypeCode and getDeviceIdForSlot both start from that label, the latter querying
 * TelephonyManager for a slot when the label is empty. Labels and service names all come from
 * StringDecryptor, and exceptions inside the lookups are caught and replaced by a default label or
 * an empty string.
 */
package cn.jiguang.device3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.telemetry.StringDecryptor;
import cn.jiguang.log.Logger2;

public final class NetworkUtils2 {
    /**
     * Compares the label with five decoded names in turn and returns the position of the first
     * match, 1 to 5; an empty label or one matching none of them gives 0.
     */
    public static int getNetworkTypeCode(Context context) {
        String networkTypeName = getNetworkTypeName(context);
        if (!TextUtils.isEmpty(networkTypeName)) {
            if (StringDecryptor.decode("").equals(networkTypeName)) {
                return 1;
            }
            if (StringDecryptor.decode("").equals(networkTypeName)) {
                return 2;
            }
            if (StringDecryptor.decode("").equals(networkTypeName)) {
                return 3;
            }
            if (StringDecryptor.decode("").equals(networkTypeName)) {
                return 4;
            }
            if (StringDecryptor.decode("").equals(networkTypeName)) {
                return 5;
            }
        }
        return 0;
    }

    /**
     * Returns a network-type label: the connectivity label when one exists, otherwise one chosen
     * from the integer the reflective call returns for slot. Results 0 to 3 each map to their own
     * decoded label, and any other value keeps the empty label. A null result throws on intValue
     * inside the try and is swallowed like any failed call, and an empty label at the end becomes
     * a decoded default.
     */
    public static String getDeviceIdForSlot(Context context, int slot) {
        String str;
        String networkTypeName = getNetworkTypeName(context);
        Logger2.verbose(StringDecryptor.decode(""), StringDecryptor.decode("") + networkTypeName);
        if (TextUtils.isEmpty(networkTypeName)) {
            try {
                // Fall back to a reflective TelephonyManager lookup for the given slot
                Integer num = (Integer) ReflectUtils.invokeStatic(TelephonyManager.class, StringDecryptor.decode(""), new Object[]{Integer.valueOf(slot)}, new Class[]{int.class});
                int type = num.intValue();
                if (type == 0) {
                    str = StringDecryptor.decode("");
                } else if (type == 1) {
                    str = StringDecryptor.decode("");
                } else if (type == 2) {
                    str = StringDecryptor.decode("");
                } else if (type == 3) {
                    str = StringDecryptor.decode("");
                } else {
                    str = networkTypeName;
                }
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + str);
                networkTypeName = str;
            } catch (Exception e) {
            }
        }
        return TextUtils.isEmpty(networkTypeName) ? StringDecryptor.decode("") : networkTypeName;
    }

    public static String getNetworkOperator(Context context) {
        // getSystemService runs outside the try; a null manager fails only at getNetworkOperator
        // inside it and so yields the empty string.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decode(""));
        String str = "";
        try {
            // On Android this is the MCC+MNC of the registered operator.
            str = telephonyManager.getNetworkOperator();
            return str;
        } catch (Exception e) {
            return str;
        }
    }

    public static String getNetworkTypeName(Context context) {
        // This decoded default is returned when there is no active network, when its type is
        // neither 1 (ConnectivityManager.TYPE_WIFI) nor 0 (TYPE_MOBILE), or when the lookup
        // throws.
        String networkType = StringDecryptor.decode("");
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecryptor.decode(""))).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.getType() == 1) {
                    networkType = StringDecryptor.decode("");
                } else if (activeNetworkInfo.getType() == 0) {
                    int subtype = activeNetworkInfo.getSubtype();
                    Logger2.verbose(StringDecryptor.decode(""), StringDecryptor.decode("") + subtype);
                    // Subtypes are TelephonyManager network-type codes: the first six share a
                    // label and reach the final return through break, the next nine share another,
                    // 13, 17 and 20 each get their own, 18 and 19 share one, and any unlisted code
                    // gets a separate fallback label.
                    switch (subtype) {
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
                            return StringDecryptor.decode("");
                        case 13:
                            return StringDecryptor.decode("");
                        case 17:
                            return StringDecryptor.decode("");
                        case 18:
                        case 19:
                            return StringDecryptor.decode("");
                        case 20:
                            return StringDecryptor.decode("");
                        default:
                            return StringDecryptor.decode("");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkType;
    }
}
