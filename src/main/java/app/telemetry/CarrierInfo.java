/*
 * Looks up the telephony service from the given context and returns the SIM operator name it
 * reports, or null when that service is unavailable.
 */
package app.telemetry;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 运营商信息
 */
public final class CarrierInfo {

    private CarrierInfo() {
    }

    /** 运营商名称：移动、联通等；无 SIM 卡时为空 */
    public static String getSimOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null ? manager.getSimOperatorName() : null;
    }
}
