// Stand-in for the Pangle download library's permission helper (PermissionUtils), which no registry serves: it
// keeps each request's callback under a key, has TTDelegateActivity ask for the permissions and answers the
// callback with what the screen reports back.
package app.telemetry;

import com.ss.android.downloadlib.activity.TTDelegateActivity;

import java.util.HashMap;
import java.util.Map;

public final class CallbackRegistry {
    private static final Map<String, ResultCallback> callbacks = new HashMap<>();

    public interface ResultCallback {
        void onComplete();

        void onResult(String deniedPermission);
    }

    private CallbackRegistry() {
    }

    public static void requestPermissions(String[] permissions, ResultCallback callback) {
        String key = String.valueOf(System.nanoTime());
        synchronized (callbacks) {
            callbacks.put(key, callback);
        }
        TTDelegateActivity.caz(key, permissions);
    }

    public static void deliverCallback(String key, String deniedPermission) {
        ResultCallback callback = take(key);
        if (callback != null) {
            callback.onResult(deniedPermission);
        }
    }

    public static void completeCallback(String key) {
        ResultCallback callback = take(key);
        if (callback != null) {
            callback.onComplete();
        }
    }

    private static ResultCallback take(String key) {
        synchronized (callbacks) {
            return callbacks.remove(key);
        }
    }
}
