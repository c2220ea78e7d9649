package app.telemetry;

import java.util.ArrayList;
import java.util.UUID;

/**
 * AppLog's session: gives every event the session id and its index in order, starts a new session (with its launch
 * record) on the first event and when the app comes back after the session timeout, and ends it when the engine
 * hands it the background record.
 */
public class ConfigProvider {
    private static long eventIndex = 10000L;
    private final ConfigManager config;
    private final ConfigStore settings;
    public String id;
    private SessionRecord launch;
    private long lastPauseTime;
    private boolean hadPage;

    ConfigProvider(ConfigManager config, ConfigStore settings) {
        this.config = config;
        this.settings = settings;
    }

    // Returns whether the event started a new session.
    boolean collect(DataRecord event, ArrayList<DataRecord> saves) {
        boolean resume = checkErrorRecord(event);
        boolean newSession = false;
        if (id == null || (resume && lastPauseTime > 0
                && event.createdAt - lastPauseTime > settings.getTimeoutMillis())) {
            startSession(event.createdAt, saves);
            newSession = true;
        }
        if (event instanceof ErrorRecord) {
            ErrorRecord page = (ErrorRecord) event;
            if (resume) {
                hadPage = true;
            } else if (page.message == null) {
                // the background record: the session ends here
                applyTo(event);
                lastPauseTime = event.createdAt;
                id = null;
                hadPage = false;
                return newSession;
            } else {
                lastPauseTime = event.createdAt;
            }
        }
        applyTo(event);
        saves.add(event);
        return newSession;
    }

    private void startSession(long time, ArrayList<DataRecord> saves) {
        id = UUID.randomUUID().toString();
        lastPauseTime = 0;
        launch = new SessionRecord();
        launch.createdAt = time;
        launch.sessionId = config.getStringWithRetry();
        launch.type = config.getIntWithRetry();
        launch.appVersion = settings.getVersion();
        applyTo(launch);
        saves.add(launch);
    }

    void applyTo(DataRecord event) {
        event.label = id;
        event.sequence = ++eventIndex;
        event.eventName = config.getUserId();
        event.sessionName = config.getAbSdkVersion();
    }

    // A page was shown in this session.
    boolean isReady() {
        return hadPage;
    }

    // The record the engine adds once the app has stayed in the background for the session timeout.
    static DataRecord createRecord() {
        ErrorRecord record = new ErrorRecord();
        record.duration = 0L;
        return record;
    }

    // A page coming to the front.
    static boolean checkErrorRecord(DataRecord event) {
        return event instanceof ErrorRecord && ((ErrorRecord) event).isUnknown();
    }

    static int getRate(ConfigStore settings) {
        return settings.getConfigInt();
    }
}
