/*
 * Decides whether the device has usable connectivity. isNetworkAvailable accepts a Wi-Fi active
 * network outright. For any other type it asks the shared instance whether the cellular network
 * falls in the lowest generation bucket, which getNetworkGeneration computes from
 * TelephonyManager's network type. Only the active-network lookup is guarded against exceptions;
 * the telephony lookup is not.
 */
package app.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.TypeCastException;

public final class NetworkUtils5 {

    /**
     * Shared instance through which the static isNetworkAvailable reaches the instance methods.
     */
    public static final NetworkUtils5 instance = new NetworkUtils5();

    private NetworkUtils5() {
    }

    /**
     * 检测网络是否可用
     *
     * @param context 上下文
     * @return true 可用 false 不可用
     */
    public static final boolean isNetworkAvailable(@Nullable Context context) {
        // A null context, a failed service lookup or cast, or no active network each yield false
        // rather than an exception.
        if (context == null) {
            return false;
        } else {
            ConnectivityManager connectivity = null;
            try {
                Object systemService = context.getSystemService(StringDecryptor.decode(""));
                if (systemService == null) {
                    throw new TypeCastException(StringDecryptor.decode(""));
                }
                connectivity = (ConnectivityManager) systemService;
            } catch (Exception e) {
                return false;
            }
            if (connectivity == null) {
                return false;
            } else {
                NetworkInfo info = null;
                try {
                    info = connectivity.getActiveNetworkInfo();
                    if (info == null) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Wi-Fi counts as available without asking telephony; every other active type,
                // ethernet included, goes through the generation check below.
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                } else {
                   // Only bucket 1 is rejected, so unknown types (bucket 0) count as available.
                   // For example, mobile on EDGE (type 2) gives bucket 1 and false, while LTE
                   // (type 13) gives 3 and true. Exceptions thrown inside is2GNetwork propagate to
                   // the caller.
                   return !instance.is2GNetwork(context);
                }
            }
        }
    }

    public final boolean is2GNetwork(@NonNull Context context) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        int networkGeneration = this.getNetworkGeneration(context);
        return networkGeneration == 1;
    }

    /**
     * Maps TelephonyManager.getNetworkType() to a coarse bucket: 1 for the oldest group, 2 for the
     * middle group, 3 for LTE and IWLAN, and 0 for anything unlisted, such as unknown (0) or NR
     * (20). A null system service throws TypeCastException instead of returning 0.
     */
    public final int getNetworkGeneration(@NonNull Context context) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Object systemService = context.getSystemService(StringDecryptor.decode(""));
        if (systemService == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) systemService;
            int networkType = telephonyManager.getNetworkType();
            switch (networkType) {
                case 1: // GPRS
                case 2: // EDGE
                case 4: // CDMA
                case 7: // 1xRTT
                case 11: // iDEN
                case 16: // GSM
                    return 1;
                case 3: // UMTS
                case 5: // CDMA - EvDo rev. 0
                case 6: // CDMA - EvDo rev. A
                case 8: // HSDPA
                case 9: // HSUPA
                case 10: // HSPA
                case 12: // CDMA - EvDo rev. B
                case 14: // eHRPD
                case 15: // HSPA+
                case 17: // TD_SCDMA
                    return 2;
                case 13: // LTE
                case 18: // IWLAN
                    return 3;
            }
            return 0;
        }
    }
}
