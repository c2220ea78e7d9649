/*
 * Turns pushed LamechEvent records into typed payload objects and hands them to the handlers held
 * by PushRouter. parseEvent does the conversion and accepts only types passed to allowTypes, so
 * nothing parses until that has been called. dispatch handles one event at once: it reports
 * receipt, then resolves the click on the main thread. processPendingEvents, driven by
 * PushRouter's timer, pulls queued events from PushServiceManager and requests each through
 * sendRequest. It runs the sink on the shared executor when a request is ready, then blocks until
 * every event is done or six minutes pass.
 */
package app.telemetry;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.ActStatus;
import com.daltedex.lamech.push.DataType;
import com.daltedex.lamech.push.EdStatus;
import com.daltedex.lamech.push.LamechPush;
import com.daltedex.lamech.push.PushAnalyzeInfo;
import com.daltedex.lamech.push.model.LamechEvent;
import com.daltedex.lamech.push.upload.RecStatus;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PushDispatcher {
    private static final String tag = PushDispatcher.class.getSimpleName();
    /**
     * Minimum gap between two processPendingEvents runs, 3000 ms, read through
     * getMinIntervalMillis.
     */
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(3);

    /**
     * Only grows; duplicate entries are harmless because contains is the only read.
     */
    private static CopyOnWriteArrayList<DataType> allowedTypes = new CopyOnWriteArrayList<>();
    private static volatile long lastRunTime = 0L;
    private static volatile boolean running = false;

    /**
     * Three fixed threads and a 20-slot queue. Once the queue is full, DiscardOldestPolicy
     * silently drops the oldest waiting task to admit the new one. The 20 s keep-alive has no
     * effect because the core and maximum sizes match. PushRouter.start also runs its startup work
     * here.
     */
    public static final ExecutorService executor = new ThreadPoolExecutor(
            3,
            3,
            20L,
            TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(20),
            new NamedThreadFactory3(StringDecryptor.decode("")),
            new ThreadPoolExecutor.DiscardOldestPolicy());
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null is ignored; types build up across calls and are never removed.
     */
    public static void allowTypes(DataType[] dataTypes) {
        if (dataTypes == null) {
            return;
        }
        allowedTypes.addAll(Arrays.asList(dataTypes));
    }

    public static void dispatch(LamechEvent event) {
        TLog.cay(tag, StringDecryptor.decode("") + event);
        // upload is false, so a rejected event gets no BLOCK report, and receipt is still reported
        // as PASS below.
        final Object payload = parseEvent(event, false);
        final PushAnalyzeInfo analyzeInfo = new PushAnalyzeInfo(event);
        UsageReporter.reportReceiveStatus(RecStatus.PASS, null, analyzeInfo);
        LamechPush.caz(EdStatus.SUCCESS, null, analyzeInfo);
        final PushRouter.ClickResolver resolver = PushRouter.getInstance().getClickResolver();
        // Without both a payload and a resolver, a click with no info is reported right away.
        if (payload != null && resolver != null) {
            TLog.cay(tag, StringDecryptor.decode("") + analyzeInfo.getPushId());
            PushDispatcher.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActStatus.Info actInfo = resolver.resolve(analyzeInfo, payload);
                    // A resolver that returns PLACEHOLDER suppresses the click report.
                    if (!ActStatus.Info.PLACEHOLDER.equals(actInfo)) {
                        LamechPush.caz(ActStatus.CLICK, actInfo, analyzeInfo);
                    }
                }
            });
        } else {
            LamechPush.caz(ActStatus.CLICK, null, analyzeInfo);
        }
    }

    public static void processPendingEvents() {
        if (!NotiConfigManager.isNotiEnabled()) {
            return;
        }

        // Timer ticks that overlap return here while a run, including its latch wait, is in
        // progress.
        if (running) {
            return;
        } else {
            running = true;
        }

        synchronized (PushDispatcher.class) {
            long now = System.currentTimeMillis();
            // abs makes a clock moved backwards count as elapsed time. Example: with lastRunTime
            // 10000 and now 12000 the gap is 2000, at most 3000, so the run is skipped; with now
            // 14000 the gap is 4000 and the run proceeds.
            long elapsed = Math.abs(now - lastRunTime);
            if (elapsed <= getMinIntervalMillis()) {
                running = false;
                return;
            } else {
                lastRunTime = now;
            }
        }

        final PushRouter.EventSink sink = PushRouter.getInstance().getEventSink();
        List<LamechEvent> events = PushServiceManager.getInstance().fetchEvents();
        if (events == null || events.size() == 0) {
            TLog.caz(tag, StringDecryptor.decode(""));
            running = false;
            return;
        }

        // One count per event, released by a null payload, a missing sink, or the request's
        // onDone.
        final CountDownLatch latch = new CountDownLatch(events.size());
        TLog.cay(tag, StringDecryptor.decode("") + events.size());
        for (final LamechEvent event : events) {
            final Object payload = parseEvent(event, false);
            final PushAnalyzeInfo info = new PushAnalyzeInfo(event);

            if (payload == null) {
                TLog.cay(tag, StringDecryptor.decode(""));
                latch.countDown();
                continue;
            }

            if (sink != null) {
                TLog.cay(tag, StringDecryptor.decode("") + info.getPushId());
                // onReady only queues sink.accept on the executor; the latch waits for onDone, not
                // for accept to finish.
                PushServiceManager.getInstance().sendRequest(event.cay(), event.cbk(), new DispatchCallback() {
                    @Override
                    public void onReady() {
                        TLog.cay(tag, StringDecryptor.decode("") + info.getPushId());
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                sink.accept(info, payload);
                            }
                        });
                    }

                    @Override
                    public void onDone() {
                        TLog.cay(tag, StringDecryptor.decode(""));
                        latch.countDown();
                    }
                });
            } else {
                TLog.cay(tag, StringDecryptor.decode(""));
                latch.countDown();
            }
        }
        try {
            TLog.cay(tag, StringDecryptor.decode(""));
            // The await result is ignored. After six minutes the run ends as if every event were
            // done, and running is cleared either way.
            latch.await(6, TimeUnit.MINUTES);
            TLog.cay(tag, StringDecryptor.decode(""));
            running = false;
        } catch (InterruptedException e) {
            TLog.cay(tag, StringDecryptor.decode(""));
            running = false;
        }
    }

    /**
     * Converts an event into an instance of its DataType's class, or returns null for an unknown
     * or disallowed type, empty content, or any failure. upload chooses whether each rejection is
     * reported as BLOCK with a reason.
     */
    public static Object parseEvent(LamechEvent event, boolean upload) {
        PushAnalyzeInfo analyzeInfo = new PushAnalyzeInfo(event);
        String typeStr = event.cbe();
        String content = event.cbd();
        DataType dataType = DataType.valueOfString(typeStr);
        if (dataType == null || !allowedTypes.contains(dataType)) {
            TLog.cay(tag, StringDecryptor.decode("") + typeStr + StringDecryptor.decode("") + dataType);
            if (upload) {
                UsageReporter.reportReceiveStatus(RecStatus.BLOCK, RecStatus.Info.BLOCK_SUPPORT_FAIL, analyzeInfo);
            }
            return null;
        }
        TLog.cay(tag, StringDecryptor.decode("") + typeStr +
                StringDecryptor.decode("") + content +
                StringDecryptor.decode("") + dataType +
                StringDecryptor.decode("") + dataType.getClazz().getSimpleName());
        if (content == null || content.length() == 0) {
            if (upload) {
                UsageReporter.reportReceiveStatus(RecStatus.BLOCK, RecStatus.Info.BLOCK_PARSE_FAIL, analyzeInfo);
            }
            return null;
        }
        try {
            // Content is Base64 text; malformed input throws IllegalArgumentException, which is
            // caught below as a parse failure.
            byte[] data = Base64.decode(content, Base64.DEFAULT);
            TLog.cay(tag, StringDecryptor.decode("") + data.length + StringDecryptor.decode("") + data);
            // Static factory on the payload class that builds it from the raw bytes
            Method method = dataType.getClazz().getMethod(StringDecryptor.decode(""), byte[].class);
            // The class object is passed as the receiver, which a static method ignores.
            Object message = method.invoke(dataType.getClazz(), data);
            // Also rejects a null result, since isInstance(null) is false.
            if (dataType.getClazz().isInstance(message)) {
                return message;
            } else {
                if (upload) {
                    UsageReporter.reportReceiveStatus(RecStatus.BLOCK, RecStatus.Info.BLOCK_PARSE_FAIL, analyzeInfo);
                }
                return null;
            }
        } catch (Throwable e) {
            // Catching Throwable covers a missing factory method, exceptions wrapped in
            // InvocationTargetException, and linkage errors.
            if (upload) {
                UsageReporter.reportReceiveStatus(RecStatus.BLOCK, RecStatus.Info.BLOCK_PARSE_FAIL, analyzeInfo);
            }
            TLog.cay(tag, StringDecryptor.decode("") + e.getMessage());
            return null;
        }
    }

    private static long getMinIntervalMillis() {
        return timeoutMillis;
    }

    /**
     * For each request, onReady should come before onDone, and onDone exactly once. A missing
     * onDone holds the run until the six-minute timeout; an extra one releases another event's
     * count early.
     */
    public interface DispatchCallback {
        void onReady();
        void onDone();
    }
}
