package app.telemetry;

import android.app.Application;

import com.bytedance.embedapplog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

class AbConfigTask extends SyncTask {
    private final ConfigManager config;
    private final ConfigStore settings;
    private long lastFetchTime;

    AbConfigTask(Application context, ConfigManager config, ConfigStore settings) {
        super(context);
        this.config = config;
        this.settings = settings;
    }

    @Override
    long getNextRunTime() {
        long interval = settings.getConfigLong();
        if (interval < 10 * 60 * 1000) {
            interval = 10 * 60 * 1000;
        }
        return lastFetchTime + interval;
    }

    @Override
    long[] getRetryDelays() {
        return RegisterTask.RETRY_DELAYS_CONFIG;
    }

    @Override
    boolean isEnabled() {
        return true;
    }

    @Override
    String getName() {
        return StringDecryptor.decode("");
    }

    @Override
    boolean execute() throws JSONException {
        JSONObject requstHeader = config.getValidConfig();
        if (config.getDeviceIdType() == 0 || requstHeader == null)
            return false;

        JSONObject data;
        long now = System.currentTimeMillis();
        JSONObject header = new JSONObject();
        header.put(StringDecryptor.decode(""), config.getValidConfig());
        header.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        header.put(StringDecryptor.decode(""), now);
        String url = RequestUrlBuilder.buildUrl(context, config.getValidConfig(), RequestHelper.getUriConfig().getABConfigUri(), true, AppLog.getIAppParam());
        data = RequestHelper.requestPayload(url, header);
        if (data != null) {
            JSONObject oldAbConfig = AppLog.getAbConfig();
            AppLog.getDataObserver().onRemoteAbConfigGet(!MiscUtils.jsonEquals(oldAbConfig, data), data);
        } else {
            return false;
        }

        if (Logger2.debugEnabled) {
            Logger2.debug(StringDecryptor.decode("") + data, null);
        }

        config.updateFromRemote(data);
        lastFetchTime = now;
        return true;
    }
}
