package app.telemetry;

import android.app.Application;

import com.bytedance.embedapplog.AppLog;

import org.json.JSONObject;

/**
 * AppLog's device register: posts the header to the register server and keeps the ids it answers; it registers
 * again every six hours once registered, as SettingsTask fetches. Also holds the retry delays of AppLog's periodic tasks.
 */
class RegisterTask extends SyncTask {
    // one minute between tries, SyncTask's wait when the engine is not ready
    static final long[] RETRY_DELAYS_REGISTER = new long[]{60 * 1000L};
    static final long[] RETRY_DELAYS_CONFIG = RETRY_DELAYS_REGISTER;
    static final long[] RETRY_DELAYS_ACTIVE = RETRY_DELAYS_REGISTER;

    private final ConfigManager config;
    private final ConfigProvider sessionInfo;
    private long registerTime;

    RegisterTask(Application context, ConfigManager config, ConfigProvider sessionInfo) {
        super(context);
        this.config = config;
        this.sessionInfo = sessionInfo;
    }

    @Override
    long getNextRunTime() {
        return registerTime + (config.getDeviceIdType() != 0 ? 6 * 3600 * 1000L : 0);
    }

    @Override
    long[] getRetryDelays() {
        return RETRY_DELAYS_REGISTER;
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
    boolean execute() {
        JSONObject header = config.getValidConfig();
        if (header == null) {
            return false;
        }
        String url = RequestUrlBuilder.buildUrl(context, header, RequestHelper.getUriConfig().getRegisterUri(), true, AppLog.getIAppParam());
        JSONObject response = RequestHelper.requestData(url, header);
        if (response == null) {
            return false;
        }
        // the answer carries the ids under the header's own keys
        boolean registered = config.handleRemoteIds(response, response.optString(StringDecryptor.decode(""), null),
                response.optString(StringDecryptor.decode(""), null), response.optString(StringDecryptor.decode(""), null));
        if (registered) {
            registerTime = System.currentTimeMillis();
            Logger2.info(getName() + sessionInfo.id, null);
        }
        return registered;
    }
}
