/*
 * Adds the network operator name, the network operator code and a device id from TelephonyManager
 * to the header. The id comes from DeviceIdReader when the config enables IMEI, otherwise from the
 * app-supplied value in ConfigStore. fill returns false when the service is missing or any call
 * throws.
 */
package app.telemetry;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

class TelephonyInfo extends HeaderFiller {
    private final Context context;
    private final ConfigStore config;

    TelephonyInfo(Context context, ConfigStore config) {
        super(true, false);
        this.context = context;
        this.config = config;
    }

    @Override
    protected boolean fill(JSONObject jSONObject) {
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(StringDecryptor.decode(""));
        // Without the telephony service, failure is reported and the header is left unchanged.
        if (telephonyManager == null) {
            return false;
        }
        try {
            ConfigManager.putIfNotEmpty(jSONObject, StringDecryptor.decode(""), telephonyManager.getNetworkOperatorName());
            ConfigManager.putIfNotEmpty(jSONObject, StringDecryptor.decode(""), telephonyManager.getNetworkOperator());
            String deviceId = this.config.isImeiEnable() ? DeviceIdReader.getDeviceId(telephonyManager) : this.config.getAppImei();
            ConfigManager.putIfNotEmpty(jSONObject, StringDecryptor.decode(""), deviceId);
            return true;
        } catch (Exception e) {
            Logger2.logError(e);
            return false;
        }
    }
}
