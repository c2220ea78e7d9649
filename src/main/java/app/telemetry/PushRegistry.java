/*
 * Keeps a shared list of PushListener instances with no duplicates, and forwards registration to
 * MiPushClient.
 */
package app.telemetry;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

public class PushRegistry {
    public static final String tag = StringDecryptor.decode("");

    /**
     * Public and mutable, so any other code that touches it should hold lock, as addListener does.
     */
    public static List<PushListener> listeners = new ArrayList<>();
    public static final Object lock = new Object();

    public static void addListener(PushListener listener) {
        synchronized (lock) {
            // Duplicates are judged by equals.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }

        }
    }

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.registerPush(context, appId, appKey);
    }
}
