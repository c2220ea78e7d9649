package app.telemetry;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 曝光打点收集
 */
public class ExposureTracker2 {
    private int trackId;
    private EventRecord2 config;
    private WeakReference<View> viewRef;
    private ExposureTracker motionTracker;
    private boolean started = false;
    private boolean finished = false;
    private boolean firstSeen = false;
    private int retryCount = 0;
    private String sampleLog = "";
    private EventSnapshot snapshot;
    private Handler handler;

    private long prevStart = 0;
    private long prevEnd = 0;
    private long prevTotal = 0;
    private static ConcurrentHashMap<String, ExposureStat> cacheMap;
    public static final String logTag = StringDecryptor.decode("");

    public ExposureTracker2(int code, EventRecord2 data) {
        this.trackId = code;
        this.config = data;
        this.snapshot = createRecord(data);
        DebugLog2.logDebug(StringDecryptor.decode(""), StringDecryptor.decode("") + sessionKey());
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 1001: 超时后上报; 1002: 轮询检查可见性
                if (msg.what == 1001) {

                    DebugLog2.logDebug(StringDecryptor.decode(""), StringDecryptor.decode("") + trackId + StringDecryptor.decode("") + finished);

                    if (!finished) {
                        finished = true;
                        report(true);
                    }
                } else if (msg.what == 1002) {

                    if (retryCount > 10 || finished) {
                        handler.removeMessages(1002);
                        return;
                    }

                    if (viewRef != null) {
                        View trackerView = viewRef.get();
                        if (trackerView == null) return;

                        ViewGroup parent = null;
                        if (trackerView instanceof ViewGroup) {
                            parent = (ViewGroup) trackerView;
                        } else {
                            parent = (ViewGroup) trackerView.getParent();
                        }

                        if (parent == null) return;

                        int visibility = ViewVisibility.checkVisibility(parent, 1);

                        String sampleLocalLog = sampleLog;
                        if (visibility != 0) {
                            handler.sendEmptyMessageDelayed(1002, 500);
                            sampleLog = sampleLocalLog + visibility + StringDecryptor.decode("");
                            retryCount++;
                        }
                        DebugLog2.logDebug(StringDecryptor.decode(""), StringDecryptor.decode("") + trackId + StringDecryptor.decode("") + sessionKey() + StringDecryptor.decode("") + visibility + StringDecryptor.decode("") + sampleLog);
                    }
                }
            }
        };
        if (cacheMap == null) {
            cacheMap = new ConcurrentHashMap<>();
        }
    }

    public void bindView(View view) {
        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + sessionKey());
        viewRef = new WeakReference<>(view);
    }

    public void onResume() {
        if (snapshot == null) return;

        snapshot.startTimes.add(SystemClock.elapsedRealtime() - snapshot.startElapsed + snapshot.startTime);
        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + sessionKey());
        if (isRecordable() && !finished) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flushLog();
                }
            }, 200);
        }
    }


    /**
     * 开始曝光统计，只执行一次
     */
    public void start() {
        //防止重复
        if (started) return;
        if (snapshot == null) return;
        started = true;
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(1001, 60 * 5 * 1000);

        snapshot.order = trackId;
        snapshot.status = snapshot.hashCode();
        snapshot.endTime = SystemClock.elapsedRealtime() - snapshot.startElapsed + snapshot.startTime;
        if (isTrackable()) {
            flushLog();
        }
        WeakReference<View> vref = viewRef;
        if (vref != null) {
            View v = vref.get();
            if (v != null) {
                handler.sendEmptyMessage(1002);
                snapshot.wifi = DeviceState.isViewShown(v);
                motionTracker = ExposureTracker.create(trackId, snapshot.detail, snapshot.key);
                motionTracker.startTracking(v);
                ViewBounds info = ViewBounds.capture(v);
                if (info.width == 0 && info.height == 0) {
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewBounds pageInfo = ViewBounds.capture(v);
                            if (snapshot == null) return;
                            snapshot.networkType = pageInfo.width;
                            snapshot.batteryLevel = pageInfo.height;
                            snapshot.cpuLoad = pageInfo.left;
                            snapshot.cpuCount = pageInfo.top;
                            snapshot.brightness = ViewBounds.visibilityPercent(v);
                        }
                    }, 300);
                } else {
                    snapshot.networkType = info.width;
                    snapshot.batteryLevel = info.height;
                    snapshot.cpuLoad = info.left;
                    snapshot.cpuCount = info.top;

                    snapshot.brightness = ViewBounds.visibilityPercent(v);
                }
            }
        }
        snapshot.charging = !AppMonitor3.getInstance().isInForeground();
        if (AppMonitor3.application != null) {
            snapshot.foreground = DeviceState.isKeyguardLocked(AppMonitor3.application);
            snapshot.debug = DeviceState.isInteractive(AppMonitor3.application);
            snapshot.rooted = DeviceState.isCharging(AppMonitor3.application);
        }

        String key = snapshot.key;
        if (key != null) {
            ExposureStat stat;
            if (cacheMap.containsKey(key)) {
                stat = cacheMap.get(key);
                prevStart = stat.first;
                prevEnd = stat.last;
                prevTotal = stat.total;
            } else {
                stat = new ExposureStat();
            }
            stat.first = snapshot.startTime;
            stat.last = snapshot.endTime;
            cacheMap.put(key, stat);
            DebugLog2.logDebug(logTag, StringDecryptor.decode("") + (snapshot.startTime - prevStart));
            DebugLog2.logDebug(logTag, StringDecryptor.decode("") + (snapshot.endTime - prevEnd));
        }

        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + sessionKey());
        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + snapshot.toString());
    }

    /**
     * 记录一次曝光
     */
    public void recordExposure() {
        EventSnapshot snapshot = this.snapshot;
        if (snapshot == null) return;
        snapshot.threadCount += 1;
        snapshot.samples.add(SystemClock.elapsedRealtime() - snapshot.startElapsed + snapshot.startTime);
        snapshot.stepTimes.add(SystemClock.elapsedRealtime() - snapshot.startElapsed + snapshot.startTime);

        long total = firstOf(snapshot.samples);
        if (!firstSeen) {
            String key = snapshot.key;
            if (key != null && cacheMap.containsKey(key)) {
                ExposureStat stat = cacheMap.get(key);
                stat.total = total;
                cacheMap.put(key, stat);
            }
            firstSeen = true;
        }
        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + sessionKey());
        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + (total - prevTotal) + StringDecryptor.decode("") + snapshot.threadCount);
        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + snapshot.toString());
    }

    public void onPause() {
        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + sessionKey());
        if (!finished && started) {
            finished = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    report(false);
                    config = null;
                    snapshot = null;
                }
            }, 1000);
        }
    }

    private EventSnapshot createRecord(EventRecord2 event) {
        if (event == null) return null;
        return EventSnapshot.fromRecord(event);
    }

    private void report(boolean afterDelayed) {
        if (snapshot == null) return;
        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + trackId + StringDecryptor.decode("") + afterDelayed);

        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + (snapshot.duration - snapshot.startTime));

        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + (snapshot.endTime - snapshot.duration));

        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + (firstOf(snapshot.samples) - snapshot.endTime));

        Long throttle = firstOf(snapshot.startTimes);
        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + (throttle - snapshot.duration));

        Long delay = firstOf(snapshot.stepTimes);
        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + (delay - throttle));

        if (motionTracker != null) {
            snapshot.orientation = motionTracker.getMaxRatio();
            snapshot.totalMemory = motionTracker.getVisibleTime();
            snapshot.freeMemory = motionTracker.getHiddenTime();
            DebugLog2.logDebug(logTag, StringDecryptor.decode("") + snapshot.brightness);
            DebugLog2.logDebug(logTag, StringDecryptor.decode("") + snapshot.orientation);
            DebugLog2.logDebug(logTag, StringDecryptor.decode("") + snapshot.totalMemory);
            DebugLog2.logDebug(logTag, StringDecryptor.decode("") + snapshot.freeMemory);
        }

        if (!afterDelayed) {
            snapshot.extra = StringDecryptor.decode("");
        } else {
            snapshot.extra = StringDecryptor.decode("");
        }
        sendRecord(snapshot);
        DebugLog2.logDebug(logTag, StringDecryptor.decode(""));
    }

    private void sendRecord(EventSnapshot record) {
        if (record == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decode(""), record.status);
        params.put(StringDecryptor.decode(""), record.order);
        params.put(StringDecryptor.decode(""), record.detail);
        params.put(StringDecryptor.decode(""), record.level);
        params.put(StringDecryptor.decode(""), record.key);
        params.put(StringDecryptor.decode(""), record.sessionId);
        params.put(StringDecryptor.decode(""), record.startTime);
        params.put(StringDecryptor.decode(""), record.duration);
        params.put(StringDecryptor.decode(""), record.endTime);
        params.put(StringDecryptor.decode(""), record.networkType);
        params.put(StringDecryptor.decode(""), record.batteryLevel);
        params.put(StringDecryptor.decode(""), record.cpuLoad);
        params.put(StringDecryptor.decode(""), record.cpuCount);
        params.put(StringDecryptor.decode(""), record.brightness);
        params.put(StringDecryptor.decode(""), record.totalMemory);
        params.put(StringDecryptor.decode(""), record.freeMemory);
        params.put(StringDecryptor.decode(""), record.orientation);

        params.put(StringDecryptor.decode(""), prevStart);
        params.put(StringDecryptor.decode(""), prevEnd);
        params.put(StringDecryptor.decode(""), prevTotal);
        params.put(StringDecryptor.decode(""), record.threadCount);
        params.put(StringDecryptor.decode(""), firstOf(record.samples));
        params.put(StringDecryptor.decode(""), firstOf(record.startTimes));
        params.put(StringDecryptor.decode(""), record.startTimes == null ? 0 : record.startTimes.size());
        params.put(StringDecryptor.decode(""), DeviceState.compactList(record.startTimes));
        params.put(StringDecryptor.decode(""), firstOf(record.stepTimes));
        params.put(StringDecryptor.decode(""), record.wifi);
        params.put(StringDecryptor.decode(""), record.charging);
        params.put(StringDecryptor.decode(""), record.foreground);
        params.put(StringDecryptor.decode(""), record.debug);
        params.put(StringDecryptor.decode(""), record.rooted);

        params.put(StringDecryptor.decode(""), sampleLog);
        params.put(StringDecryptor.decode(""), DeviceState.normalizeName(AppMonitor3.processName));
        params.put(StringDecryptor.decode(""), record.extra);

        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + prevStart + StringDecryptor.decode("") + prevEnd + StringDecryptor.decode("") + prevTotal);
        DebugLog2.logDebug(logTag, StringDecryptor.decode("") + record.toString());

        AppMonitor3.getInstance().report(StringDecryptor.decode(""), params);
        handler.removeCallbacksAndMessages(null);
    }

    private Long firstOf(ArrayList<Long> values) {
        if (values == null || values.size() <= 0) return (long) 0;
        return values.get(0);
    }

    private String sessionKey() {
        return snapshot != null ? snapshot.detail + StringDecryptor.decode("") + snapshot.hashCode() + StringDecryptor.decode("") : null;
    }


    private boolean isRecordable() {
        if (snapshot == null) return false;
        if (snapshot.detail == null) return false;
        String name = snapshot.detail;
        return name.contains(StringDecryptor.decode("")) || name.contains(StringDecryptor.decode(""));
    }

    private boolean isTrackable() {
        if (snapshot == null) return false;
        if (snapshot.detail == null) return false;
        String name = snapshot.detail;
        return name.contains(StringDecryptor.decode("")) || name.contains(StringDecryptor.decode(""));
    }

    private void flushLog() {
        if (snapshot == null) return;
        DebugLog2.logDebug(SampleUploader.TAG, StringDecryptor.decode("") + snapshot.order + StringDecryptor.decode("") + snapshot.level + StringDecryptor.decode("") + snapshot.detail);
        SampleUploader sample = new SampleUploader.Builder()
                .setCode(snapshot.order)
                .setType(snapshot.level)
                .setEventName(snapshot.key)
                .setSource(snapshot.detail)
                .build();
        sample.upload();
    }
}
