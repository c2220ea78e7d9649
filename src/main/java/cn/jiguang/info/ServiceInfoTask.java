/*
 * Callable wrapper that lets fetchServiceInfo run fetchRemoteIdentifier on a worker thread under a
 * timeout, turning any Throwable into an empty string.
 */
package cn.jiguang.info;

import android.content.Context;

import java.util.concurrent.Callable;

import app.telemetry.StringDecryptor;
import cn.jiguang.log2.Logger2;

final class ServiceInfoTask implements Callable {

    private Context context;

    public ServiceInfoTask(Context context) {
        this.context = context;
    }

    private String queryServiceInfo() {
        try {
            return DeviceInfoCollector.fetchRemoteIdentifier(context);
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return "";
        }
    }

    @Override
    public final Object call() {
        // Returns a String typed as Object, which fetchServiceInfo casts back.
        return queryServiceInfo();
    }

}
