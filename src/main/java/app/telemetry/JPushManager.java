/*
 * Sets up the JPush SDK at most once: init is synchronized and the volatile initialized flag
 * records success, so repeated calls skip the SDK and only log a warning.
 */
package app.telemetry;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.daltedex.business.bbase;

/**
 * 极光推送的管理类
 */
public final class JPushManager {

    private static final String TAG;
    private static volatile boolean initialized;

    public static final JPushManager INSTANCE;

    private JPushManager() {
    }

    static {
        TAG = StringDecryptor.decode("");
        INSTANCE = new JPushManager();
    }

    /**
     * 初始化极光推送，只执行一次
     */
    public static final synchronized void init(Application application, boolean build) {
        // Both conditions matter: build false skips setup even on the first call and leaves
        // initialized false, so a later call with build true can still run it.
        if (!initialized && build) {
            JPushInterface.setDebugMode(bbase.isDebug());
            JPushInterface.init((Context) application);
            initialized = true;
            Log.d(TAG, StringDecryptor.decode(""));
            return;
        }
        Log.w(TAG, StringDecryptor.decode(""));
    }
}
