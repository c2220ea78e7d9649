// Stand-in for the maker's privacy SDK (com.daltedex.tark.privacy), which no registry serves: keeps the user's
// consent and privacy choices in the app's preferences; it has no policy pages and collects no data of its own.
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PrivacyManager {
    private static PrivacyManager instance;
    private static EventReporter3 bridge;
    private final Context context;
    private final SharedPreferences prefs;

    private PrivacyManager(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("privacy_manager", Context.MODE_PRIVATE);
    }

    public static synchronized PrivacyManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrivacyManager(context);
        }
        return instance;
    }

    /** Starts the SDK with the app's statistics bridge, which takes its events. */
    public static void init(android.app.Application app, EventReporter3 statsBridge) {
        bridge = statsBridge;
        getInstance(app);
    }

    public static PrivacyManager from(Context context) {
        return getInstance(context);
    }

    public String getAppName() {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public boolean isAgreed() {
        return prefs.getBoolean("agreed", false);
    }

    public void setAgreed() {
        prefs.edit().putBoolean("agreed", true).apply();
    }

    public boolean isUserDataCollect() {
        return prefs.getBoolean("user_data_collect", true);
    }

    public void setUserDataCollect(boolean collect) {
        prefs.edit().putBoolean("user_data_collect", collect).apply();
    }

    public boolean isAdvertisementSubscribed() {
        return prefs.getBoolean("advertisement_subscribe", true);
    }

    public void setAdvertisementSubscribe(boolean subscribe) {
        prefs.edit().putBoolean("advertisement_subscribe", subscribe).apply();
    }

    public boolean isPersonalized() {
        return isUserDataCollect() && isAdvertisementSubscribed();
    }

    /** The data the SDK collected about the user; this stand-in collects none. */
    public String getPrivacyDataSummary() {
        return "";
    }

    public void saveValue(String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The SDK opens its pages at addresses from its server; this stand-in has none, so nothing opens. */
    public void openPrivacyPolicy() {
    }

    public void openUserAgreement() {
    }

    /** Events go to the statistics bridge given at init, if any. */
    public void track(String category, String eventName, Map<String, Object> params) {
        if (bridge != null) {
            bridge.reportEventWithParams(category, eventName, params);
        }
    }
}
