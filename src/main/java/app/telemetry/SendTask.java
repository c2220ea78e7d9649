package app.telemetry;

import android.content.Context;

import org.json.JSONObject;

/**
 * AppLog's packer: once the device has its ids, packs the stored events with the header into batches for
 * RetryTask to send, once a minute.
 */
class SendTask extends SyncTask {
    private final ConfigManager config;
    private final EventStore dispatcher;
    private long packTime;

    SendTask(Context context, ConfigManager config, EventStore dispatcher) {
        super(context);
        this.config = config;
        this.dispatcher = dispatcher;
    }

    @Override
    long getNextRunTime() {
        return packTime + 60 * 1000L;
    }

    @Override
    long[] getRetryDelays() {
        return RegisterTask.RETRY_DELAYS_CONFIG;
    }

    @Override
    boolean isEnabled() {
        return false;
    }

    @Override
    String getName() {
        return StringDecryptor.decode("");
    }

    @Override
    boolean execute() {
        JSONObject header = config.getValidConfig();
        if (config.getDeviceIdType() == 0 || header == null) {
            return false;
        }
        boolean packed = dispatcher.persistRecords(header);
        packTime = System.currentTimeMillis();
        return packed;
    }
}
