/*
 * Adds the SIM country ISO code from TelephonyManager to the header through
 * ConfigManager.putIfNotEmpty, so an empty code adds nothing. fill then returns true.
 */
package app.telemetry;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

class SimCountryInfo extends HeaderFiller {
    private final Context context;

    SimCountryInfo(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    protected boolean fill(JSONObject jSONObject) throws JSONException {
        ConfigManager.putIfNotEmpty(jSONObject, StringDecryptor.decode(""), ((TelephonyManager) this.context.getSystemService(StringDecryptor.decode(""))).getSimCountryIso());
        return true;
    }
}
