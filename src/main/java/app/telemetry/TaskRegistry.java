package app.telemetry;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 存一份 缓存一份
 */
public class TaskRegistry {

    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private final ConcurrentHashMap<Long, DownloadTask> taskMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, EventInfo2> infoMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, AdParams> statMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, DownloadRecord> recordMap = new ConcurrentHashMap<>();

    static class TaskInfoInitHolder {
        private static TaskRegistry instance = new TaskRegistry();
    }

    public static TaskRegistry getInstance() {
        return TaskInfoInitHolder.instance;
    }

    private TaskRegistry() {
    }

    public void restoreRecords() {
        DownloadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (initialized.compareAndSet(false, true)) {
                    recordMap.putAll(RecordStore.getInstance().loadRecords());
                }
            }
        });
    }

    public void putTask(DownloadTask task) {
        if (task != null) {
            taskMap.put(task.getId(), task);
            if (task.getStatus() != null) {
                task.getStatus().setTaskId(task.getId());
                task.getStatus().setTimestamp(task.getTimestamp());
            }
        }
    }

    public void putInfo(long taskId, EventInfo2 info) {
        if (info != null) {
            infoMap.put(taskId, info);
        }
    }

    public void putStat(long taskId, AdParams stat) {
        if (stat != null) {
            statMap.put(taskId, stat);
        }
    }

    public synchronized void putRecord(DownloadRecord record) {
        if (record == null) return;
        recordMap.put(record.getDownloadId(), record);
        RecordStore.getInstance().saveRecord(record);
    }

    public DownloadTask getTask(long taskId) {
        return taskMap.get(taskId);
    }

    public EventInfo2 getInfo(long taskId) {
        return infoMap.get(taskId);
    }

    public AdParams getStat(long taskId) {
        return statMap.get(taskId);
    }

    public DownloadRecord getRecord(long downloadId) {
        DownloadRecord downloadRecord = recordMap.get(downloadId);
        return downloadRecord;
    }

    public ConcurrentHashMap<Long, DownloadRecord> getRecords() {
        return recordMap;
    }

    public DownloadRecord findRecord(String url) {
        if (TextUtils.isEmpty(url)) return null;
        for (DownloadRecord record : recordMap.values()) {
            if (record == null) continue;
            if (url.equals(record.getUrl())) {
                return record;
            }
        }
        return null;
    }

    public DownloadRecord findRecordByTask(DownloadInfo task) {
        if (task == null) return null;
        for (DownloadRecord record : recordMap.values()) {
            if (record == null) continue;
            if (record.getDownloadId() == task.getDownloadId()) {
                return record;
            }

            if(TextUtils.equals(record.getFilePath(),task.getUrl())){
                return record;
            }
        }
        return null;
    }

    public TaskSnapshot buildSnapshot(long taskId) {
        TaskSnapshot snapshot = new TaskSnapshot();
        snapshot.taskId = taskId;
        snapshot.task = getTask(taskId);
        snapshot.info = getInfo(taskId);
        snapshot.stat = getStat(taskId);
        if (snapshot.stat == null) {
            snapshot.stat = new AdParamsImpl();
        }
        return snapshot;
    }

    public void removeTask(long taskId) {
        taskMap.remove(taskId);
        infoMap.remove(taskId);
        statMap.remove(taskId);
    }

    public synchronized void updateRecord(DownloadRecord record, DownloadInfo info, String refTag) {
        if (record == null || info == null) return;

        JSONObject extra = new JSONObject();
        try {
            extra.put(StringDecryptor.decode(""), info.getUrl());
            extra.put(StringDecryptor.decode(""), info.cbi());
            extra.put(StringDecryptor.decode(""), info.getDownloadedBytes());
            extra.put(StringDecryptor.decode(""), info.getTotalBytes());
            extra.put(StringDecryptor.decode(""), info.getChunkCount());
            extra.put(StringDecryptor.decode(""), info.cdf());
            extra.put(StringDecryptor.decode(""), info.ceb());
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppUtils.mergeJson(record.getExtra(), extra);

        record.setExtra(extra);
        if (!TextUtils.isEmpty(refTag)) {
            record.setUrl(refTag);
        }

        RecordStore.getInstance().saveRecord(record);
    }

    public synchronized void removeRecords(List<Long> downloadIds) {
        List<String> keys = new ArrayList<>();
        for (long id : downloadIds) {
            keys.add(String.valueOf(id));
            recordMap.remove(id);
        }
        RecordStore.getInstance().removeRecords(keys);
    }

    public static class TaskSnapshot {
        public long taskId;
        public DownloadTask task;
        public EventInfo2 info;
        public AdParams stat;

        public TaskSnapshot() {
        }

        public TaskSnapshot(long taskId, DownloadTask task, EventInfo2 info, AdParams stat) {
            this.taskId = taskId;
            this.task = task;
            this.info = info;
            this.stat = stat;
        }

        public boolean isInvalid() {
            return taskId <= 0 || task == null || info == null || stat == null;
        }
    }

}
