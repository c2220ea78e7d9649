/*
 * Turns download lifecycle calls into LogEvent objects and hands them to the event listener that
 * DownloadConfig2 supplies. Entry points that take a download id look up a TaskRegistry snapshot
 * and go through the seven-argument builder. Entry points that take a DownloadRecord go through
 * b(String, String, JSONObject, DownloadRecord). Both builders join the first argument with a
 * suffix to form the event name, merge a base JSON of ids, version, SDK level and ROM details with
 * the caller's extras, and dispatch by the event's debug flag. Most entry points log a warning and
 * return when the lookup fails.
 */
package com.ss.android.downloadlib.d;

import android.os.Build;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.AppUtils;
import app.telemetry.DownloadConfig2;
import app.telemetry.DownloadEventManager;
import app.telemetry.DownloadRecord;
import app.telemetry.EventInfo2;
import app.telemetry.LogEvent;
import app.telemetry.RomDetector3;
import app.telemetry.StringDecryptor;
import app.telemetry.TaskRegistry;

public class a {

    /**
     * Lazy holder: the single instance is created on the first call to a(), and the JVM's class
     * initialisation makes that thread-safe.
     */
    static class caz {

        private static a caz = new a();
    }

    public static a a() {
        return caz.caz;
    }

    private a() {
    }

    /**
     * Reports only for snapshots whose info is partial. With openAdTag 1 the event name comes from
     * getOpenTag(), and with any other value from getTag().
     */
    public void a(long downloadId, int openAdTag) {
        final TaskRegistry.TaskSnapshot snapshot = TaskRegistry.getInstance().buildSnapshot(downloadId);
        if (snapshot.isInvalid()) {
            AppUtils.logWarning();
            return;
        }

        if (!snapshot.info.isPartial()) {
            return;
        }

        String eventName = openAdTag == 1 ? snapshot.info.getOpenTag() : snapshot.info.getTag();
        String label = AppUtils.joinStrings(new String[]{snapshot.info.getAppName(), StringDecryptor.decode("")});
        JSONObject extras = new JSONObject();

        try {
            extras.putOpt(StringDecryptor.decode(""), openAdTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        a(eventName, label, extras, snapshot.task, snapshot.info);
    }

    public void a(long downloadId, int eventType, DownloadInfo task) {
        TaskRegistry.TaskSnapshot snapshot = TaskRegistry.getInstance().buildSnapshot(downloadId);
        if (snapshot.isInvalid()) {
            AppUtils.logWarning();
            return;
        }

        String label = null;
        JSONObject extras = new JSONObject();

        // Each of types 1 to 4 takes one field of the info as the label. Type 5 adds download and
        // storage details first. Any other type leaves the label null, but the event is still
        // sent.
        switch (eventType) {
            case 1:
                label = AppUtils.joinStrings(new String[]{snapshot.info.getOpenUrl(), StringDecryptor.decode("")});
                break;

            case 2:
                label = AppUtils.joinStrings(new String[]{snapshot.info.getCategory(), StringDecryptor.decode("")});
                // Type 2 adds the task's fields to extras through a(DownloadInfo, JSONObject),
                // which does nothing when task is null.
                a(task, extras);
                break;

            case 3:
                label = AppUtils.joinStrings(new String[]{snapshot.info.getDirPath(), StringDecryptor.decode("")});
                break;

            case 4:
                label = AppUtils.joinStrings(new String[]{snapshot.info.getRefreshTime(), StringDecryptor.decode("")});
                break;

            case 5:
                if (task != null) {
                    try {
                        DownloadEventManager.fillDownloadInfo(extras, task.cbd());
                        DownloadEventManager.fillStorageInfo(extras, task);
                    } catch (Throwable e3) {

                    }
                }
                label = AppUtils.joinStrings(new String[]{snapshot.info.getExtraValue(), StringDecryptor.decode("")});
                break;
        }

        // Unlike the other snapshot entry points, this one passes type 1 to the builder and uses
        // the task's timestamp as the duration.
        a(snapshot.info.getTag(), label, extras,
                snapshot.task.getTimestamp(), 1, snapshot.task, snapshot.info);
    }

    public void b(long downloadId, int eventType) {
        // Same as the three-argument form with no task, so type 2 adds no task fields and type 5
        // adds no details.
        a(downloadId, eventType, null);
    }

    public void a(String eventName, long downloadId) {
        DownloadRecord record = TaskRegistry.getInstance().getRecord(downloadId);
        if (record == null) {
            AppUtils.logWarning();
            return;
        }
        // The record's app name takes the builder's event-name position and eventName becomes the
        // label.
        b(record.getAppName(), eventName, null, record);
    }

    public void a(String eventName, EventInfo2 info, DownloadInfo task) {
        // The task's tag becomes the event name and eventName the label, with the info's extras as
        // the extra JSON.
        a(task.getTag(), eventName, info.getExtras(), info, task);
    }

    public void a(String eventName, TaskRegistry.TaskSnapshot snapshot) {
        a(snapshot.info.getTag(), eventName, snapshot.task.getExtras(), snapshot.task, snapshot.info);
    }

    public void a(String eventName, int type, TaskRegistry.TaskSnapshot snapshot) {
        a(snapshot.info.getTag(), eventName, null, type, 2, snapshot.task, snapshot.info);
    }

    public void a(long downloadId, boolean isVisible, int flag) {
        TaskRegistry.TaskSnapshot snapshot = TaskRegistry.getInstance().buildSnapshot(downloadId);
        if (snapshot.isInvalid()) {
            AppUtils.logWarning();
            return;
        }

        // Only snapshots whose task carries error info are reported. isVisible chooses between two
        // event names.
        if (snapshot.task.getErrorInfo() == null) {
            return;
        }

        JSONObject extras = new JSONObject();
        try {
            extras.putOpt(StringDecryptor.decode(""), flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String eventName = StringDecryptor.decode(isVisible ? "" : "");
        a(snapshot.info.getTag(), eventName, extras, snapshot.task, snapshot.info);
    }

    public void a(DownloadInfo task, JSONObject extras) {
        if (task == null) {
            return;
        }

        try {
            // All five values go in one try block, so an exception partway through leaves the
            // earlier keys in and skips the rest.
            extras.put(StringDecryptor.decode(""), task.cde());
            extras.put(StringDecryptor.decode(""), task.cfc());
            extras.put(StringDecryptor.decode(""), task.cbi());
            extras.put(StringDecryptor.decode(""), task.cdf());
            extras.put(StringDecryptor.decode(""), task.cbk());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void a(long downloadId, com.ss.android.socialbase.downloader.exception.DownloadException exception) {
        TaskRegistry.TaskSnapshot snapshot = TaskRegistry.getInstance().buildSnapshot(downloadId);
        JSONObject extras = new JSONObject();

        try {
            // A fixed 0 is always written. The exception's code and message are added only when an
            // exception is given.
            extras.putOpt(StringDecryptor.decode(""), 0);
            if (exception != null) {
                extras.putOpt(StringDecryptor.decode(""), exception.getCode());
                extras.putOpt(StringDecryptor.decode(""), exception.getErrorMessage());
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        String eventName = StringDecryptor.decode("");
        a(snapshot.info.getTag(), eventName, extras,
                snapshot.task, snapshot.info);
    }

    public void a(String eventName, String label, DownloadRecord record) {
        if (record == null) {
            AppUtils.logWarning();
            return;
        }
        b(eventName, label, null, record);
    }

    public void a(String eventName, DownloadRecord record) {
        if (record == null) {
            AppUtils.logWarning();
            return;
        }
        b(record.getAppName(), eventName, null, record);
    }

    public void a(String eventName, String label, JSONObject extras, DownloadRecord record) {
        b(eventName, label, extras, record);
    }

    public void a(String eventName, JSONObject extras, DownloadRecord record) {
        if (record == null) {
            AppUtils.logWarning();
            return;
        }
        // A fixed decoded category is used here in place of the record's app name.
        b(StringDecryptor.decode(""), eventName, extras, record);
    }

    public void a(JSONObject extras, DownloadRecord record) {
        b(record.getAppName(), StringDecryptor.decode(""), extras, record);
    }

    public void b(JSONObject extras, DownloadRecord record) {
        b(record.getAppName(), StringDecryptor.decode(""), extras, record);
    }

    public void a(DownloadInfo task, com.ss.android.socialbase.downloader.exception.DownloadException exception) {
        if (task == null) {
            return;
        }

        DownloadRecord record = TaskRegistry.getInstance().findRecordByTask(task);
        if (record == null) {
            AppUtils.logWarning();
            return;
        }

        // Returns without logging when the record's shown flag is already set.
        if (record.shown.get()) {
            return;
        }

        JSONObject extras = new JSONObject();
        try {
            extras.putOpt(StringDecryptor.decode(""), task.ceb());
            if (exception != null) {
                extras.putOpt(StringDecryptor.decode(""), exception.getCode());
                extras.putOpt(StringDecryptor.decode(""), exception.getErrorMessage());
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        // Task details are added after the exception fields, and the record's app name becomes the
        // event's category.
        DownloadEventManager.fillTaskInfo(extras, task, true);
        a(record.getAppName(), StringDecryptor.decode(""), extras, record);
    }

    private void a(String category, String label, JSONObject extras,
                   EventInfo2 uniqueInfo, DownloadInfo filterInfo) {
        // The event info's timestamp fills the builder's duration slot, and the type is fixed at
        // 2.
        long downloadId = uniqueInfo.getTimestamp();
        a(category, label, extras, downloadId, 2, uniqueInfo, filterInfo);
    }

    // Builds an event from the model and its event config and dispatches it.
    private void a(String category, String label, JSONObject extras, long downloadId,
                   int adType, EventInfo2 uniqueInfo, DownloadInfo filterInfo) {
        try {
            // The task part supplies tag, category, extra value, debug flag and base JSON, and the
            // info part supplies id, open tag and source. Any exception is logged and the event is
            // dropped.
            LogEvent event = new LogEvent.Builder()
                    .setName(AppUtils.joinStrings(new String[]{category, StringDecryptor.decode("")}))
                    .setLabel(label)
                    .setTag(uniqueInfo.getTag())
                    .setCategory(uniqueInfo.getCategory())
                    .setExtraValue(uniqueInfo.getExtraValue())
                    .setDurationMs(downloadId)
                    .setId(filterInfo.getId())
                    .setDebug(uniqueInfo.isDebug())
                    .setExtra(AppUtils.mergeJsonObjects(new JSONObject[]{a(uniqueInfo), extras}))
                    .setOpenTag(filterInfo.getOpenTag2())
                    .setType(adType)
                    .setSource(filterInfo.getSource())
                    .build();
            a(event);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    // Builds an event from a download record and dispatches it.
    private void b(String category, String label, JSONObject extras, DownloadRecord record) {
        try {
            // The record has no debug setting here, so the dispatch in a(LogEvent) depends on the
            // builder's default.
            LogEvent event = new LogEvent.Builder()
                    .setName(AppUtils.joinStrings(new String[]{category, StringDecryptor.decode("")}))
                    .setLabel(label)
                    .setTag(record.getDownloadId())
                    .setCategory(record.getUrl())
                    .setExtraValue(record.getTitle())
                    .setDurationMs(record.getSize())
                    .setId(record.getIconUrl())
                    .setExtra(AppUtils.mergeJsonObjects(new JSONObject[]{a(record), extras}))
                    .setType(2)
                    .setSource(record.getSource())
                    .build();
            a(event);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Exceptions are swallowed, so a failure partway returns the keys written so far and may skip
     * the merge of the info's extras.
     */
    private JSONObject a(EventInfo2 info) {
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecryptor.decode(""), info.getId());
            json.put(StringDecryptor.decode(""), info.getVersionName());
            json.put(StringDecryptor.decode(""), Build.VERSION.SDK_INT);
            json.put(StringDecryptor.decode(""), RomDetector3.getRomType());
            json.put(StringDecryptor.decode(""), RomDetector3.getRomPropValue());
            AppUtils.mergeInto(info.getExtras(), json);
        } catch (Exception e) {

        }

        return json;
    }

    /**
     * Same layout as the event-info form, but it takes the file path and the record's extra JSON.
     */
    private JSONObject a(DownloadRecord record) {
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecryptor.decode(""), record.getFilePath());
            json.put(StringDecryptor.decode(""), record.getVersionName());
            json.put(StringDecryptor.decode(""), Build.VERSION.SDK_INT);
            json.put(StringDecryptor.decode(""), RomDetector3.getRomType());
            json.put(StringDecryptor.decode(""), RomDetector3.getRomPropValue());
            AppUtils.mergeInto(record.getExtra(), json);
        } catch (Exception e) {

        }

        return json;
    }

    private void a(LogEvent event) {
        // Without a listener the event is silently dropped. Debug events go to the listener's a(),
        // all others to b().
        if (DownloadConfig2.getEventListener() == null) {
            return;
        }
        if (event.isDebug()) {
            DownloadConfig2.getEventListener().a(event);
        } else {
            DownloadConfig2.getEventListener().b(event);
        }
    }
}
