package app.telemetry;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import bbab.daemon.HmsPushReceiver;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.Channel;

public class HuaweiPushChannel implements HmsPushReceiver.PushListener, PushChannel {
    private static final String TAG = HuaweiPushChannel.class.getSimpleName();
    private String token = "";

    private Context context;
    private PushCallback4 listener;

    @Override
    public void initialize(Context context) {
        this.context = context;
    }

    @Override
    public void setPushInfo(String key, String secret, PushCallback4 listener) {
        // 华为推送没有此配置
        this.listener = listener;
    }

    @Override
    public void start() {
        if (context == null) {
            return;
        }
        if (!(context.getApplicationContext() instanceof Application)) {
            return;
        }
        if (!ProcessUtils2.isMainProcess(context)) {
            return;
        }
        AppInitializer.init((Application) context.getApplicationContext());
        HmsPushReceiver.addListener(this);

        TLog.cay(TAG, StringDecryptor.decode(""));

        AppInitializer.registerHmsCallback(null, new InitCallback() {
            @Override
            public void onInit(int code) {
                TLog.cay(TAG, StringDecryptor.decode("") + code);
                AppInitializer.ModuleLauncher launcher = null;
                launcher.start(new ModuleOptions() {
                    @Override
                    public void onResult(int code) {
                        TLog.cay(TAG, StringDecryptor.decode("") + code);
                    }
                });
            }
        });
        TLog.cay(TAG, StringDecryptor.decode(""));

        AppInitializer.ModuleLauncher launcher = null;

        launcher.startWithFlagCallback(true, new CompletionCallback() {
            @Override
            public void onComplete(int flags) {
                TLog.cay(TAG, StringDecryptor.decode("") + flags);
            }
        });

        launcher.startWithCallback(true, new ModuleCallback() {
            @Override
            public void onResult(int code) {
                TLog.cay(TAG, StringDecryptor.decode("") + code);
            }
        });
        TLog.cay(TAG, StringDecryptor.decode(""));
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void onPushIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        TLog.cay(TAG, StringDecryptor.decode("") + action);
        Bundle extras = intent.getExtras();
        if (extras != null && StringDecryptor.decode("").equals(action)) {
            String token = extras.getString(StringDecryptor.decode(""));
            TLog.cay(TAG, StringDecryptor.decode("") + token);
            if (!TextUtils.equals(this.token, token)) {
                this.token = token;
                if (listener != null) {
                    listener.onTokenChanged(Channel.HUAWEI, token);
                }
            }
            return;
        }
        if (extras != null && StringDecryptor.decode("").equals(action)) {
            String deviceId = extras.getString(StringDecryptor.decode(""));
            TLog.cay(TAG, StringDecryptor.decode("") + deviceId);
            if (listener != null) {
                listener.onRegistered(Channel.HUAWEI, deviceId);
            }
        }
    }
}
