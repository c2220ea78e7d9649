/*
 * Adapts a XinGe client wrapper to the PushChannel contract: initialize stores the context,
 * setPushInfo keeps only the callback and ignores the key and id, and start registers this object
 * as the wrapper's callback, in the main process only.
 */
package app.telemetry;

import android.content.Context;

import com.daltedex.lamech.xingev4.IXinGeCallback;
import com.daltedex.lamech.xingev4.XinGeClientWrapper;

public class XinGePushChannel implements IXinGeCallback, PushChannel {
    private static final String TAG = XinGePushChannel.class.getSimpleName();

    private String token = "";

    private PushCallback4 callback;
    private Context context;

    @Override
    public void initialize(Context context) {
        this.context = context;
    }

    @Override
    public void setPushInfo(String appKey, String appId, PushCallback4 callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        Context context = this.context;
        if (!ProcessUtils2.isMainProcess(context)) {
            return;
        }
        XinGeClientWrapper.registerPush(context, this);
    }

    @Override
    public String getToken() {
        return token;
    }
}
