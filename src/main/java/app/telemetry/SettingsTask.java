package app.telemetry;

import android.content.Context;

import com.bytedance.embedapplog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

class SettingsTask extends SyncTask {
    private final ConfigManager config;
    private final ConfigStore settings;

    SettingsTask(Context context, ConfigManager config, ConfigStore settings) {
        super(context);
        this.config = config;
        this.settings = settings;
    }

    @Override
    long getNextRunTime() {
        long timestamp = settings.getStoredLong();
        return timestamp + 6 * 3600 * 1000;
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
    public boolean execute() throws JSONException {
        JSONObject deviceId = config.getValidConfig();
        if (config.getDeviceIdType() == 0 || deviceId == null)
            return false;

        long timestamp = settings.getStoredLong();
        if (timestamp + 6 * 3600 * 1000 > System.currentTimeMillis())
            return false;

        JSONObject header = new JSONObject();
        header.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        header.put(StringDecryptor.decode(""), deviceId);
        header.put(StringDecryptor.decode(""), System.currentTimeMillis());

        String url = RequestHelper.filterQuery(RequestUrlBuilder.buildUrl(context, config.getValidConfig(), RequestHelper.getUriConfig().getSettingUri(), true, AppLog.getIAppParam()), RequestHelper.QUERY_KEYS);
        JSONObject result = RequestHelper.requestData(url, header);

        AppLog.getDataObserver().onRemoteConfigGet(!MiscUtils.jsonEquals(result, settings.getRemoteConfig()), result);

        if (result != null) {
            settings.saveRemoteConfig(result);
            return true;
        }
        return false;
    }
}
