/*
 * Wraps MdidSdkHelper.InitSdk behind one lazily created instance and turns its result code into
 * OaidCallback calls. A zero result leaves reporting to the OaidListener handed to the SDK. Five
 * specific codes each get their own message, and any other code gets a generic message with the
 * number appended.
 */
package app.telemetry;

import static app.telemetry.StringDecryptor.decode;

import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;

class OaidSdkClient {
    private OaidSdkClient() {
    }

    static OaidSdkClient getInstance() {
        return Holder.instance;
    }

    void init(Context context, boolean isDebug, OaidCallback callback) {
        int errCode = initSdk(context, isDebug, new OaidListener(callback));

        // any non-zero result code is reported to the callback as a failure
        if (errCode == 0) {
            return;
        } else if (errCode == 1008612) {
            callback.onFailure(decode(""));
        } else if (errCode == 1008613) {
            callback.onFailure(decode(""));
        } else if (errCode == 1008611) {
            callback.onFailure(decode(""));
        } else if (errCode == 1008614) {
            callback.onFailure(decode(""));
        } else if (errCode == 1008615) {
            callback.onFailure(decode(""));
        } else {
            callback.onFailure(decode("") + errCode);
        }
    }

    private int initSdk(Context context, boolean isDebug, IIdentifierListener listener) {
        return MdidSdkHelper.InitSdk(context, isDebug, listener);
    }

    /**
     * The JVM initializes Holder on the first getInstance call, so the single instance is created
     * lazily and once, without explicit locking.
     */
    static class Holder {
        private static OaidSdkClient instance = new OaidSdkClient();
    }
}
