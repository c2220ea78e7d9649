/*
 * Adapts a push SDK's listener callbacks to the app's PushChannel contract. initialize and
 * setPushInfo must run before start, which adds this object as a listener and requests
 * registration, and does both only in the main process. Register, message and click events are
 * logged and forwarded to the PushCallback4, tagged with Channel.MI_PUSH. The latest registration
 * token is kept so getToken polling can read it.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.Channel;

public class MiPushChannel implements PushListener, PushChannel {
    private static final String TAG = MiPushChannel.class.getSimpleName();

    private String token = "";

    private PushCallback4 callback;
    private String appKey;
    private String appId;
    private Context context;

    @Override
    public void initialize(Context context) {
        this.context = context;
    }

    @Override
    public void setPushInfo(String appKey, String appId, PushCallback4 callback) {
        this.appKey = appKey;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public void start() {
        Context context = this.context;
        // Other processes skip both the listener and the registration, so there getToken keeps
        // returning its initial value.
        if (!ProcessUtils2.isMainProcess(context)) {
            return;
        }
        PushRegistry.addListener(this);
        // Registration needs both credentials; with either one null the listener is still added
        // but no register request is made.
        if (appKey != null && appId != null) {
            TLog.cay(TAG, StringDecryptor.decode("") + appKey + StringDecryptor.decode("") + appId);
            PushRegistry.registerPush(context, appKey, appId);
            TLog.cay(TAG, StringDecryptor.decode(""));
        }
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void onRegister(String token) {
        TLog.cay(TAG, StringDecryptor.decode("") + token);
        // A repeated delivery of the same token fires no callback; only a new value is stored and
        // reported.
        if (!TextUtils.equals(this.token, token)) {
            this.token = token;
            if (this.callback != null)
                this.callback.onTokenChanged(Channel.MI_PUSH, token);
        }
    }

    public void onRegisterResult(String token, String source) {
        TLog.cay(TAG, StringDecryptor.decode("") +
                token + StringDecryptor.decode("") + source);
        // The source string, not the token, is what reaches onRegistered.
        if (this.callback != null)
            this.callback.onRegistered(Channel.MI_PUSH, source);
    }

    @Override
    public void onMessage(String messageId, String content) {
        TLog.cay(TAG, StringDecryptor.decode("") + content);
        if (this.callback != null)
            this.callback.onMessageArrived(Channel.MI_PUSH, content);
    }

    @Override
    public void onNotificationClicked(String data) {
        TLog.cay(TAG, StringDecryptor.decode("") + data);
        if (this.callback != null)
            this.callback.onNotificationClicked(Channel.MI_PUSH, data);
    }
}
