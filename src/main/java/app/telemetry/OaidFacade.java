/*
 * Public entry points for OAID work: they pass calls on to OaidStore or InstallIdStore and log how
 * many milliseconds each lookup took. init should be called first, since it starts the background
 * loaders the map lookup waits on.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.bytedance.embedapplog.IOaidObserver;

import java.util.Map;

import org.json.JSONObject;

public final class OaidFacade {
    private static final String TAG = OaidFacade.class.getSimpleName() + StringDecryptor.decode("");

    public static void init(Context application, SharedPreferences sp) {
        OaidStore.init(application, sp);
    }

    /**
     * Returns InstallIdStore.getInstallId, not a value from the OAID sources.
     */
    public static String getOaid(SharedPreferences sp) {
        long start = SystemClock.elapsedRealtime();
        String oaid = InstallIdStore.getInstallId(sp);
        DrLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode("") + (SystemClock.elapsedRealtime() - start) + StringDecryptor.decode(""));
        return oaid;
    }

    /**
     * May wait up to 100 ms for each of the two sources in OaidStore, and may return null.
     */
    public static Map<String, String> getOaidMap(Context context, SharedPreferences sp) {
        long start = SystemClock.elapsedRealtime();
        Map<String, String> map = OaidStore.loadOaidMap(context, sp);
        DrLog.debug(StringDecryptor.decode(""), TAG + StringDecryptor.decode("") + (SystemClock.elapsedRealtime() - start) + StringDecryptor.decode(""));
        return map;
    }

    public static String parseOaid(JSONObject jsonObject) {
    	if(jsonObject != null){
    		// Gives null rather than an empty string when the key is absent.
    		return jsonObject.optString(StringDecryptor.decode(""),null);
    	}
        return null;
    }

    public static void setObserver(IOaidObserver observer) {
        // If a map is already cached, the observer is notified at once.
        OaidStore.setObserver(observer);
    }
}
