/*
 * Singleton that holds the event sink and click resolver PushDispatcher reads, and boots the push
 * pipeline. start runs on the shared executor: it starts the service, loads pending usage data and
 * sets two repeating timers. It then launches the periodic scheduler if push is supported.
 * onPayload and onJsonPayload take raw incoming payloads.
 */
package app.telemetry;

import android.text.TextUtils;

import com.daltedex.lamech.periodic.PeriodicWrapper;
import com.daltedex.lamech.push.ActStatus;
import com.daltedex.lamech.push.PushAnalyzeInfo;
import com.daltedex.lamech.push.model.LamechEvent;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PushRouter {
    private static PushRouter instance = null;
    private static Timer timer = null;

    public interface EventSink {
        void accept(PushAnalyzeInfo info, Object obj);
    }

    public interface ClickResolver {
        ActStatus.Info resolve(PushAnalyzeInfo info, Object obj);
    }

    /**
     * Created lazily on the first call.
     */
    public static PushRouter getInstance() {
        if (instance == null) {
            instance = new PushRouter();
        }
        return instance;
    }

    private PushRouter() {}

    private EventSink sink;
    private ClickResolver resolver;

    public void setEventSink(EventSink sink) {
        this.sink = sink;
    }

    public void setClickResolver(ClickResolver resolver) {
        this.resolver = resolver;
    }

    public EventSink getEventSink() {
        return sink;
    }

    public ClickResolver getClickResolver() {
        return resolver;
    }

    /**
     * Does nothing in a process whose name ends with the decoded suffix; any other process starts
     * the pipeline.
     */
    public void start() {
        if (isRunningInSubprocess()) {
            return;
        }
        PushDispatcher.executor.execute(new Runnable() {
            @Override
            public void run() {
                PushServiceManager.getInstance().start();
                UsageCache.getInstance().loadPending();
                // Timers are scheduled before the support check, so polling continues even when
                // push is unsupported.
                scheduleTimers();

                if (!ChannelSupport.isPushSupported()) {
                    return;
                }
                // Any Throwable from the periodic library, including a missing class, is
                // swallowed.
                try {
                    PeriodicWrapper.initialize(Environment2.getContext());
                    PeriodicWrapper.launch();
                } catch (Throwable ignored) {

                }
            }
        });
    }

    private boolean isRunningInSubprocess() {
        String procName = ProcessUtils2.getCurrentProcessName(Environment2.getContext());
        return procName != null && procName.endsWith(StringDecryptor.decode(""));
    }

    private void scheduleTimers() {
        // The static timer keeps a second start from scheduling the tasks twice.
        if (timer == null) {
            timer = new Timer();
            // Both tasks share the Timer's single thread, so a processPendingEvents run blocked on
            // its latch delays flushPending too.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    PushDispatcher.processPendingEvents();
                }
            }, 1000L, 3000L);

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    UsageCache.getInstance().flushPending();
                }
            }, 2000L, 20000L);
        }
    }

    public void onPayload(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        // Removes every occurrence of the decoded substring before handing the text on.
        payload = payload.replace(StringDecryptor.decode(""), "");
        PushServiceManager.getInstance().sendEvent(payload);
    }

    public void onJsonPayload(String jsonPayload) {
        try {
            jsonPayload = jsonPayload.replace(StringDecryptor.decode(""), "");
            // Anything other than a JSON array throws here, and null input throws at replace; both
            // are caught and dropped.
            JsonArray array = new JsonParser().parse(jsonPayload).getAsJsonArray();
            List<LamechEvent> events = new ArrayList<>();
            Gson gson = new Gson();
            for (JsonElement el : array) {
                LamechEvent event = gson.fromJson(el, LamechEvent.class);
                events.add(event);
            }
            // Only the first event is dispatched; an empty array throws IndexOutOfBoundsException,
            // which is caught below.
            PushDispatcher.dispatch(events.get(0));
        } catch (Exception e) {

        }
    }
}
