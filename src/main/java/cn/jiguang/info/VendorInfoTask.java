/*
 * Callable run by fetchVendorInfo on a worker thread. When the lowercased Build.MANUFACTURER
 * equals one decoded value, it performs DeviceInfoCollector's vendor binder lookup; otherwise it
 * logs the manufacturer and returns an empty string.
 */
package cn.jiguang.info;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.Callable;

import app.telemetry.StringDecryptor;
import cn.jiguang.log2.Logger2;

final class VendorInfoTask implements Callable {

    private Context context;

    public VendorInfoTask(Context context) {
        this.context = context;
    }

    private String queryHuaweiInfo() {
        try {
            String manufacturer = Build.MANUFACTURER;
            // A null or empty manufacturer skips both the lookup and the log, still yielding an
            // empty string.
            if (!TextUtils.isEmpty(manufacturer)) {
                if (StringDecryptor.decode("").equals(manufacturer.toLowerCase())) {
                    return DeviceInfoCollector.fetchHuaweiIdentifier(context);
                }

                Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + manufacturer);
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }

        return "";
    }

    @Override
    public final Object call() {
        return queryHuaweiInfo();
    }

}
