package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.Channel;

public class OppoPushChannel implements PushChannel {
    private String token = "";
    private String appKey;
    private String appSecret;

    private Context context;
    private PushCallback4 listener;

    @Override
    public void initialize(Context context) {
        this.context = context;
    }

    @Override
    public void setPushInfo(String key, String secret, PushCallback4 listener) {
        this.appKey = key;
        this.appSecret = secret;
        this.listener = listener;
    }

    @Override
    public void start() {
        Context context = this.context;
        if (appKey == null || appSecret == null) {
            return;
        }
        if (!ProcessUtils2.isMainProcess(context)) {
            return;
        }
        PushManager2.getInstance().init(context, appKey, appSecret, new PushListenerAdapter() {
            @Override
            public void onCode(int code) {
                token = "";
            }

            @Override
            public void onMessageError(int code, String error) {
                TLog.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + error);
                if (!TextUtils.equals(token, error)) {
                    token = error;
                    if (listener != null) {
                        listener.onTokenChanged(Channel.OPPO, error);
                    }
                }
            }
        });
    }

    @Override
    public String getToken() {
        return token;
    }
}
