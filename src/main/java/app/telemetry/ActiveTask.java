package app.telemetry;

import android.content.Context;

import com.bytedance.embedapplog.AppLog;

import org.json.JSONObject;

class ActiveTask extends SyncTask {
    private final ConfigManager config;
    private boolean active;

    ActiveTask(Context context, ConfigManager config) {
        super(context);
        this.config = config;
    }

    @Override
    long getNextRunTime() {
        return active ? Long.MAX_VALUE : 0;
    }

    @Override
    long[] getRetryDelays() {
        return RegisterTask.RETRY_DELAYS_ACTIVE;
    }

    @Override
    boolean isEnabled() {
        return true;
    }

    @Override
    String getName() {
        return StringDecryptor.decode("BAY=");
    }

    @Override
    boolean execute() {
        if(config.getDeviceIdType() != 0) {
            JSONObject data = config.getValidConfig();
            if(data != null) {
                String url = RequestUrlBuilder.buildUrl(context, config.getValidConfig(), RequestHelper.getUriConfig().getActiveUri(), true, AppLog.getIAppParam());
                active = RequestHelper.sendVerification(url, data);
            } else {
                Logger2.logError(null);
            }
        }
        return active;
    }
}
