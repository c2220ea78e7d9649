package app.telemetry;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.bytedance.embedapplog.AppLog;
import com.bytedance.embedapplog.collector.Collector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EventManager implements Handler.Callback, Comparator<DataRecord> {
    private static final int MSG_ID_PROCESS = 1;
    private static final int MSG_ID_INIT = 2;
    private static final int MSG_ID_BATCH = 4;
    private static final int MSG_ID_FORCE_BATCH = 5;
    private static final int MSG_ID_SYNC_TASK = 6;
    private static final int MSG_ID_FLUSH = 7;

    private static EventManager instance;
    private final ArrayList<DataRecord> pendingEvents = new ArrayList<DataRecord>(32);
    public Application application;
    private ConfigProvider sessionInfo;
    private EventStore dispatcher;
    private ConfigStore settings;
    private Handler handler;
    private Handler workerHandler;
    private boolean activated;
    private AbConfigTask abConfigTask;
    private ConfigManager config;

    private EventManager() {

    }

    public static void flush() {
        if (instance != null) {
            instance.processEvents(null);
        }
    }

    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }

    public static String getDeviceId() {
        return getSessionInfo().id;
    }

    public static ConfigProvider getSessionInfo() {
        if (instance != null) {
            return instance.sessionInfo;
        }
        Logger2.logError(null);
        return null;
    }

    public void start(Application application, ConfigStore settings, final ConfigManager config, ActivityTracker tracker) {
        this.application = application;
        dispatcher = new EventStore(application, config, settings);
        this.settings = settings;
        this.config = config;
        sessionInfo = new ConfigProvider(config, settings);

        this.application.registerActivityLifecycleCallbacks(tracker);
        HandlerThread thread = new HandlerThread(StringDecryptor.decode(""));
        thread.start();
        this.handler = new Handler(thread.getLooper(), this);
        handler.sendEmptyMessage(MSG_ID_PROCESS);

        SessionCounter.setActive(settings.getConfigInt() != 0);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ID_PROCESS: {
                Logger2.verboseEnabled = settings.getBooleanFlag();
                if (config.refreshIds()) {
                    if (settings.checkProcess()) {
                        HandlerThread thread = new HandlerThread(StringDecryptor.decode(""));
                        thread.start();
                        workerHandler = new Handler(thread.getLooper(), this);
                        workerHandler.sendEmptyMessage(MSG_ID_INIT);
                        if (pendingEvents.size() > 0) {
                            handler.removeMessages(MSG_ID_BATCH);
                            handler.sendEmptyMessageDelayed(MSG_ID_BATCH, 1000);
                        }
                        Logger2.info(StringDecryptor.decode(""), null);
                    }
                } else {
                    handler.removeMessages(MSG_ID_PROCESS);
                    handler.sendEmptyMessageDelayed(MSG_ID_PROCESS, 1000);
                }
                EarlyEventCache.flush();
                break;
            }
            case MSG_ID_INIT: {
                final ArrayList<SyncTask> tasks = new ArrayList<SyncTask>(4);
                tasks.add(new RegisterTask(application, config, sessionInfo));
                tasks.add(new SettingsTask(application, config, settings));
                tasks.add(new SendTask(application, config, dispatcher));
                tasks.add(new RetryTask(application, dispatcher, settings, config));

                for (SyncTask task : tasks) {
                    long time = task.getNextDelay();
                    if (time < 10 * 24 * 3600 * 1000) {
                        workerHandler.sendMessageDelayed(handler.obtainMessage(MSG_ID_SYNC_TASK, task), time);
                    }
                }

                updateAbConfigTask();
                break;
            }
            case MSG_ID_SYNC_TASK: {
                SyncTask task = (SyncTask) msg.obj;
                if (!task.isCancelled()) {
                    long time = task.getNextDelay();
                    if (time < 10 * 24 * 3600 * 1000) {
                        workerHandler.sendMessageDelayed(handler.obtainMessage(MSG_ID_SYNC_TASK, task), time);
                    }
                    updateAbConfigTask();
                }
                break;
            }
            case MSG_ID_FORCE_BATCH: {
                processEvents((String[]) msg.obj);
                break;
            }
            case MSG_ID_BATCH: {
                processEvents(null);
                break;
            }
            case MSG_ID_FLUSH: {
                synchronized (pendingEvents) {
                    pendingEvents.add(ConfigProvider.createRecord());
                }
                processEvents(null);
                break;
            }
            default: {
                Logger2.logError(null);
            }
        }
        return true;
    }

    private void updateAbConfigTask() {
        if (settings.hasStoredConfig()) {
            if (abConfigTask == null) {
                abConfigTask = new AbConfigTask(application, config, settings);
                workerHandler.obtainMessage(MSG_ID_SYNC_TASK, abConfigTask).sendToTarget();
            }
        } else if (abConfigTask != null) {
            abConfigTask.cancel();
            abConfigTask = null;
        }
    }

    public boolean requestActivate() {
        activated = true;
        ActiveTask task = new ActiveTask(application, config);
        if (workerHandler != null) {
            workerHandler.obtainMessage(MSG_ID_SYNC_TASK, task).sendToTarget();
            return true;
        }
        return false;
    }

    private void processEvents(String[] rawEvents) {
        ArrayList<DataRecord> events;
        synchronized (pendingEvents) {
            events = (ArrayList<DataRecord>) pendingEvents.clone();
            pendingEvents.clear();
        }

        if (rawEvents != null) {
            events.ensureCapacity(events.size() + rawEvents.length);
            for (String json : rawEvents) {
                events.add(DataRecord.fromJson(json));
            }
        }

        boolean immediately = settings.isValid(events);
        if (events.size() > 0) {
            if (settings.checkProcess()) {
                if (immediately || events.size() > 100) {
                    Collections.sort(events, this);
                    ArrayList<DataRecord> retryEvents = new ArrayList<DataRecord>(events.size());

                    boolean hasError = false;
                    boolean sendImmediately = false;
                    for (DataRecord event : events) {
                        final boolean lastSessionSentTime = sessionInfo.collect(event, retryEvents);
                        if (lastSessionSentTime) {
                            sendPendingReports();
                        }
                        if (event instanceof ErrorRecord) {
                            hasError = true;
                            sendImmediately = ConfigProvider.checkErrorRecord(event);
                        }
                    }

                    if (hasError) {
                        if (sendImmediately) {
                            handler.removeMessages(MSG_ID_FLUSH);
                        } else {
                            handler.sendEmptyMessageDelayed(MSG_ID_FLUSH, settings.getTimeoutMillis());
                        }
                    }

                    dispatcher.insertRecords(retryEvents);

                    if (!activated && sessionInfo.isReady() && workerHandler != null && AppLog.getAutoActiveState()) {
                        requestActivate();
                    }
                } else {
                    synchronized (pendingEvents) {
                        pendingEvents.addAll(events);
                    }
                }
            } else {
                Intent intent = new Intent(application, Collector.class);
                String[] jsonArray = new String[events.size()];
                int size = 0;
                for (int i = 0; i < jsonArray.length; i++) {
                    jsonArray[i] = events.get(i).toJson().toString();
                    size += jsonArray[i].length();
                }
                if (size >= 300 * 1024) {
                    Logger2.logError(null);
                }
                intent.putExtra(StringDecryptor.decode(""), jsonArray);
                try {
                    application.sendBroadcast(intent);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
        }
    }

    private void sendPendingReports() {
        if (Logger2.debugEnabled) {
            Logger2.debug(StringDecryptor.decode("") + sessionInfo.id + StringDecryptor.decode("") + sessionInfo.isReady(), null);
        }
        if (workerHandler != null) {
            workerHandler.sendMessage(handler.obtainMessage(MSG_ID_SYNC_TASK, new ReportSendTask(application, config, dispatcher)));
            workerHandler.sendMessage(handler.obtainMessage(MSG_ID_SYNC_TASK, new ReportRetryTask(application, dispatcher, settings, config)));
        }
    }

    public static void addEvent(DataRecord event) {
        if (instance == null) {
            Logger2.warn(StringDecryptor.decode(""), null);
            EarlyEventCache.add(event);
            return;
        }

        if (event.createdAt == 0) {
            Logger2.logError(null);
        }

        if (event instanceof SessionRecord) {
            ((SessionRecord) event).successRate = instance.settings.getConfigInt();
        }

        int count;
        synchronized (instance.pendingEvents) {
            count = instance.pendingEvents.size();
            instance.pendingEvents.add(event);
        }

        if (count % 10 == 0) {
            if (instance.handler != null) {
                instance.handler.removeMessages(MSG_ID_BATCH);
                instance.handler.sendEmptyMessageDelayed(MSG_ID_BATCH, count == 0 ? 500 : 250);
            }
        }
    }

    public static void addRawEvents(String[] rawEvents) {
        if (instance == null) {
            Logger2.logError(new RuntimeException(StringDecryptor.decode("")));
        } else if (instance.handler != null) {
            instance.handler.removeMessages(MSG_ID_BATCH);
            instance.handler.obtainMessage(MSG_ID_FORCE_BATCH, rawEvents).sendToTarget();
        }
    }

    @Override
    public int compare(DataRecord lhs, DataRecord rhs) {
        return compareByTime(lhs, rhs);
    }

    public int compareByTime(DataRecord lhs, DataRecord rhs) {
        long result = lhs.createdAt - rhs.createdAt;
        if (result < 0) {
            return -1;
        }
        if (result > 0) {
            return 1;
        }
        return 0;
    }
}
