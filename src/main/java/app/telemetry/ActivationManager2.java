/*
 * Gates callers on device activation: the token comes from a provider when one is set, otherwise
 * from the settings cache, and activation counts only when that token is non-empty and the stored
 * version code still matches the installed one. Listeners queued through addListener sit in a
 * shared static list. They fire either at once, when already activated, or later through one
 * shared token callback registered with ActivationManager. Each listener is removed after its
 * onSuccess runs, and a failed check in isActivated also asks ActivationManager to activate.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.business.bbase;
import com.daltedex.business.config.SettingId;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivationManager2 {

    /**
     * Single bridge registered with ActivationManager; null means nothing is waiting, and it
     * clears itself when a token arrives.
     */
    private static ActivationManager.TokenListener tokenCallback;
    /**
     * When set, it replaces both the token lookup and the activation check, and no activation
     * request is made.
     */
    private static ContextInfoProvider2 provider;
    private static CopyOnWriteArrayList<ActivationListener> listeners;

    public static String getToken(Context context) {
        return null != provider ? provider.getValue(context) : SettingsCache.getInstance(context).getStringSetting(SettingId.ACTIVATE_TOKEN);
    }

    public static boolean isActivated(Context context) {
        if (null != provider) {
            return provider.isEnabled(context);
        } else {
            String token = getToken(context);
            // A missing token or a changed version both start a fresh activation request, and this
            // call still returns false.
            if (!TextUtils.isEmpty(token) && !isVersionChanged(context)) {
                return true;
            } else {
                ActivationManager.getInstance(context).activate();
                return false;
            }
        }
    }

    public static boolean isVersionChanged(Context context) {
        int code = DeviceInfo4.getVersionCode(context);
        int savedCode = SettingsCache.getInstance(context).getIntSetting(SettingId.LAST_ACTIVATE_VERSION);
        // Zero means no version was stored yet, so a first run is not a change; e.g. saved 0,
        // current 12 gives false, and saved 11, current 12 gives true.
        return savedCode != 0 && code != savedCode;
    }

    public static synchronized void addListener(ActivationListener listener) {
        if (null == listener) {
            return;
        }
        if (null == listeners) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(listener);
        if (tokenCallback == null) {
            tokenCallback = new ActivationManager.TokenListener() {
                @Override
                public void onTokenAvailable(String token) {
                    tokenCallback = null;
                    if (listeners != null) {
                        for (ActivationListener l : listeners) {
                            l.onSuccess();
                            // Removing while iterating is allowed because a CopyOnWriteArrayList
                            // iterator walks a snapshot.
                            listeners.remove(l);
                        }
                    }
                }
            };
        }
        // The callback is registered before the check, so a token arriving in between still
        // reaches it; if already activated, the callback is withdrawn and the listeners fire right
        // away.
        ActivationManager manager = ActivationManager.getInstance(bbase.cbd());
        manager.addListener(tokenCallback);
        if (isActivated(bbase.cbd())) {
            manager.removeListener(tokenCallback);
            tokenCallback = null;
            for (ActivationListener l : listeners) {
                l.onSuccess();
                listeners.remove(l);
            }
        }
    }

    public static synchronized boolean removeListener(ActivationListener listener) {
        // False when no listener was ever added or this one is no longer queued.
        return listeners != null && listeners.remove(listener);
    }

    public interface ActivationListener {
        void onSuccess();
    }
}
