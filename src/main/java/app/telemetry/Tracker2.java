/*
 * Logs each tracked action and its parameters. When AnalyticsCore is initialized, it also sends
 * the action to the sink with the parameters extended by a config key and the device id.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

public class Tracker2 {

    public static void track(String label, Map<String, String> params) {
        track(label, params, "");
    }

    public static void track(String action, Map<String, String> params, String log) {
        // Logging runs before the initialization check, so actions are logged even when nothing is
        // sent.
        Logger4.logError(StringDecryptor.decode("") + log, action + " " + params);
        if (AnalyticsCore.isInitialized()) {
            AnalyticsCore.getSink().sendEvent(StringDecryptor.decode(""), action, withCommonParams(params));
        }
    }

    /**
     * A null map stays null, so no common parameters are added. Otherwise a HashMap copy is
     * filled, which leaves the caller's map untouched; an added key replaces any caller entry of
     * the same name.
     */
    private static Map<String, String> withCommonParams(Map<String, String> params) {
        if (params == null) {
            return null;
        }
        Map<String, String> outcome = new HashMap<>(params);
        outcome.put(StringDecryptor.decode(""), PrefConfig.key);
        outcome.put(StringDecryptor.decode(""), AnalyticsCore.getInstance().getDeviceId());
        return outcome;
    }
}
