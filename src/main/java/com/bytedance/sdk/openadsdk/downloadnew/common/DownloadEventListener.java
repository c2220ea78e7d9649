/*
 * Receives event callbacks from the downloader and routes each event along up to two paths. Both
 * kinds of event go to the host's event logger through reportEvent, which can drop events that
 * match a filter keyword. Non-V3 events also become an EventRunnable on the I/O pool. That
 * runnable parses the event's extras into a download model and an ad request. It first offers the
 * event to the listeners registered in DownloadHelper and, if none claims it, reports it through
 * EventReporter when the event category is in a fixed set.
 */
package com.bytedance.sdk.openadsdk.downloadnew.common;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTDownloadEventLogger;
import com.bytedance.sdk.openadsdk.cache2.EventReporter;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.d.AdRequest;
import com.bytedance.sdk.openadsdk.downloadnew.control.DownloadHelper;
import com.bytedance.sdk.openadsdk.downloadnew.request.DownloadExtraInfo;
import com.bytedance.sdk.openadsdk.executor.TaskExecutor;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.AdConfig;
import app.telemetry.LogEvent;
import app.telemetry.StringDecryptor;

public class DownloadEventListener implements AdConfig {

    private final WeakReference<Context> contextRef;

    public DownloadEventListener(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onEventV3(LogEvent logEvent) {
        LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode("") + logEvent);
        // V3 events only reach the host logger; they never go to the tracking path.
        reportEvent(logEvent, true);
    }

    @Override
    public void onEventLog(LogEvent logEvent) {
        LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode("") + logEvent);
        reportEvent(logEvent, false);
        // Runs after reportEvent, so the host logger sees the event before the background task is
        // even queued.
        sendToTrackingLog(logEvent);
    }

    private void sendToTrackingLog(LogEvent logEvent) {
        if (logEvent == null) {
            return;
        }

        // The runnable parses the extras when it is constructed, on the calling thread; only run()
        // executes on the I/O pool.
        EventRunnable runnable = EventRunnable.create(logEvent);
        TaskExecutor.getInstance().executeOnIoPool(runnable, 5);
    }

    /**
     * Returns the JSON object stored as a string under one key of the extras. It returns null when
     * the event or its extras are null, when that string is empty, or when it is not valid JSON. A
     * parse error is printed and not rethrown.
     */
    private static JSONObject parseExtraJson(LogEvent logEvent) {
        if (logEvent == null || logEvent.getExtras() == null) {
            return null;
        }

        String extraInfo = logEvent.getExtras().optString(StringDecryptor.decode(""));
        if (TextUtils.isEmpty(extraInfo)) {
            return null;
        }

        try {
            return new JSONObject(extraInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Forwards the event to the host-supplied logger, choosing the V3 or plain callback by isV3.
     * It does nothing when no logger is registered or the event is null. When the logger asks for
     * filtering, events whose text contains the keyword are dropped.
     */
    private void reportEvent(LogEvent logEvent, boolean isV3) {
        TTDownloadEventLogger listener = AdSdkManager.getInstance().getEventLogger();
        if (listener == null) {
            return;
        }

        if (logEvent == null) {
            return;
        }

        if (listener.shouldFilterOpenSdkLog() && containsFilteredKeyword(logEvent)) {
            return;
        }

        if (isV3) {
            listener.onV3Event(logEvent);
        } else {
            listener.onEvent(logEvent);
        }
    }

    private boolean containsFilteredKeyword(LogEvent logEvent) {
        logEvent.isWrapped();
        if (logEvent == null) {
            return false;
        }

        // The match is a substring test on the event's whole toString() output, so the keyword can
        // match in any field.
        String eventString = logEvent.toString();
        if (!TextUtils.isEmpty(eventString)) {
            return eventString.contains(StringDecryptor.decode(""));
        }

        return false;
    }

    /**
     * Background task for one event. Its fields are fixed at construction, and run() only reads
     * them.
     */
    static class EventRunnable implements Runnable {

        private final LogEvent event;
        /**
         * Stays null when the extras are missing, empty or fail to parse; run() then skips the
         * EventReporter step.
         */
        private DownloadExtraInfo downloadModel;
        private AdRequest adModel;

        public static EventRunnable create(LogEvent logEvent) {
            return new EventRunnable(logEvent);
        }

        private EventRunnable(LogEvent logEvent) {
            this.event = logEvent;
            if (event != null && event.getExtras() != null) {
                String extraInfo = event.getExtras().optString(StringDecryptor.decode(""));

                if (!TextUtils.isEmpty(extraInfo)) {
                    try {
                        JSONObject jsonObject = new JSONObject(extraInfo);
                        // The download data sits one level down: an object inside the JSON string
                        // stored in the extras.
                        JSONObject downloadJson = jsonObject.optJSONObject(StringDecryptor.decode(""));
                        this.downloadModel = DownloadExtraInfo.fromJson(downloadJson);
                        downloadModel.setExtra(event.getLabel());
                        if (downloadModel != null) {
                            this.adModel = downloadModel.adModel;
                        }
                    } catch (Exception e) {
                        // Ignore parsing errors
                    }
                }
            }
        }

        private Context getAppContext() {
            return AppContext.getContext();
        }

        /**
         * Only the argument's emptiness is checked; the match itself is made against the event's
         * category, compared with a fixed list of decoded names.
         */
        private boolean isValidEventName(String eventName) {
            if (TextUtils.isEmpty(eventName)) {
                return false;
            }

            return StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory())
                    || StringDecryptor.decode("").equals(event.getCategory());
        }

        @Override
        public void run() {
            try {
                if (event == null) {
                    return;
                }

                String eventName = event.getCategory();
                LogUtils2.i(StringDecryptor.decode(""), StringDecryptor.decode("") + eventName);
                LogUtils2.i(StringDecryptor.decode(""), StringDecryptor.decode("") + event.getLabel());

                // Prefers the tag carried in the download model and falls back to the event
                // category. For example, a model with an empty tag and category "c" gives tag "c".
                String tag = (downloadModel != null && !TextUtils.isEmpty(downloadModel.tag)) ? downloadModel.tag : eventName;

                HashMap<String, Object> params = new HashMap<>();

                // Registered status listeners get the first chance at the event; a true result
                // stops all further reporting for it.
                boolean handled = DownloadHelper.notifyListeners(tag, event.getLabel(), adModel, params);
                if (handled) {
                    return;
                }

                // Reporting needs both parsed models plus a non-empty category and label; an event
                // without extras ends here.
                if (downloadModel == null || adModel == null || TextUtils.isEmpty(event.getCategory()) || TextUtils.isEmpty(event.getLabel())) {
                    return;
                }

                JSONObject extraJson = parseExtraJson(event);

                if (isValidEventName(event.getCategory())) {
                    String label = event.getLabel();
                    // One specific label is excluded from reporting even when its category
                    // qualifies.
                    if (StringDecryptor.decode("").equals(label)) {
                        return;
                    }
                    // Sends the model's own tag, not the fallback computed above, so it can be
                    // empty here even when the listeners were given the category.
                    EventReporter.sendEventWithJsonNoKey(getAppContext(), adModel, downloadModel.tag, event.getLabel(), extraJson);
                }
            } catch (Throwable throwable) {
                LogUtils2.e(StringDecryptor.decode(""), StringDecryptor.decode(""), throwable);
            }
        }
    }
}
