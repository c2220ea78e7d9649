package app.telemetry;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * AppLog's sender: sends the packed batches; the sent ones are deleted, the others kept with the server's answer
 * code for the next try (EventStore drops one after five failures).
 */
class RetryTask extends SyncTask {
    private final EventStore dispatcher;
    private final ConfigStore settings;
    private final ConfigManager config;
    private long sendTime;

    RetryTask(Context context, EventStore dispatcher, ConfigStore settings, ConfigManager config) {
        super(context);
        this.dispatcher = dispatcher;
        this.settings = settings;
        this.config = config;
    }

    @Override
    long getNextRunTime() {
        return sendTime + settings.getRequestIntervalMillis();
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
    boolean execute() {
        JSONObject header = config.getValidConfig();
        if (config.getDeviceIdType() == 0 || header == null) {
            return false;
        }
        ArrayList<EventBatch> batches = dispatcher.loadRecords();
        ArrayList<EventBatch> sent = new ArrayList<EventBatch>(batches.size());
        ArrayList<EventBatch> failed = new ArrayList<EventBatch>(batches.size());
        String[] urls = RequestUrlBuilder.buildSendUrls(context, header);
        for (EventBatch batch : batches) {
            int code = RequestHelper.fetchIdSets(urls, batch.payload, settings);
            if (code == 200) {
                sent.add(batch);
            } else {
                batch.key = code;
                failed.add(batch);
            }
        }
        dispatcher.updateRecords(sent, failed);
        sendTime = System.currentTimeMillis();
        return failed.isEmpty();
    }
}
