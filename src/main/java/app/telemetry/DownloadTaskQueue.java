package app.telemetry;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.l.c;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public class DownloadTaskQueue {
    private volatile SparseArray<c> tasks = new SparseArray<>();
    private int pendingCount = 0;

    public void enqueue(c task) {
        task.cbe();
        synchronized (DownloadTaskQueue.class) {
            // Every 500 enqueues, prune entries that are no longer running.
            if (pendingCount >= 500) {
                removeFinished();
                pendingCount = 0;
            } else {
                pendingCount++;
            }
            tasks.put(task.cbb(), task);
        }
        DownloadBuilder2 factory = task.cba();
        try {
            ExecutorService executor = AppContextHolder.getDownloadExecutor();
            if (executor != null) {
                DownloadSettings settings = DownloadSettings.getById(task.cbb());
                if (settings.getFlagOr(StringDecryptor.decode(""), false)) {
                    Future future = executor.submit(task);
                    task.caz(future);
                } else {
                    executor.execute(task);
                }
            } else {
                DownloadStatsReporter.report(factory.getMonitor(), factory.getDownloadInfo(),
                        new DownloadException(1003, StringDecryptor.decode("")),
                        factory.getDownloadInfo() != null ? factory.getDownloadInfo().getStatusCode() : 0);
            }
        } catch (Exception e) {
            if (factory != null) {
                DownloadStatsReporter.report(factory.getMonitor(), factory.getDownloadInfo(),
                        new DownloadException(1003, DownloadUtils.getErrorMessage(e, StringDecryptor.decode(""))),
                        factory.getDownloadInfo() != null ? factory.getDownloadInfo().getStatusCode() : 0);
            }
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            if (factory != null) {
                DownloadStatsReporter.report(factory.getMonitor(), factory.getDownloadInfo(),
                        new DownloadException(1003, StringDecryptor.decode("")),
                        factory.getDownloadInfo() != null ? factory.getDownloadInfo().getStatusCode() : 0);
            }
            oom.printStackTrace();
        }
    }

    private void removeFinished() {
        try {
            List<Integer> pending = new ArrayList<>();
            for (int i = 0; i < tasks.size(); i++) {
                int id = tasks.keyAt(i);
                if (!tasks.get(id).cbc()) {
                    pending.add(id);
                }
            }
            for (int i = 0; i < pending.size(); i++) {
                try {
                    Integer val = pending.get(i);
                    if (val != null) {
                        tasks.remove(val.intValue());
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void removeTask(c task) {
        if (task == null) return;
        synchronized (DownloadTaskQueue.class) {
            try {
                if (!FlagChecker.hasFlag(524288)) {
                    tasks.remove(task.cbb());
                } else {
                    int idx = tasks.indexOfValue(task);
                    if (idx >= 0) {
                        tasks.removeAt(idx);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public boolean isRunning(int id) {
        synchronized (DownloadTaskQueue.class) {
            if (tasks != null && tasks.size() > 0) {
                c info = tasks.get(id);
                return info != null && info.cbc();
            }
            return false;
        }
    }

    public c takeTask(int id) {
        synchronized (DownloadTaskQueue.class) {
            removeFinished();
            c info = tasks.get(id);
            if (info != null) {
                info.cay();
                cancelFuture(info);
                tasks.remove(id);
            }
            return info;
        }
    }

    public void cancelTask(int id) {
        synchronized (DownloadTaskQueue.class) {
            removeFinished();
            c info = tasks.get(id);
            if (info != null) {
                info.caz();
                cancelFuture(info);
                tasks.remove(id);
            }
        }
    }

    private void cancelFuture(c task) {
        try {
            ExecutorService exec = AppContextHolder.getDownloadExecutor();
            if (exec != null && exec instanceof ThreadPoolExecutor) {
                ((ThreadPoolExecutor) exec).remove(task);
                if (task != null) {
                    DownloadSettings settings = DownloadSettings.getById(task.cbb());
                    if (settings.getFlagOr(StringDecryptor.decode(""), false)) {
                        Future f = task.cbd();
                        if (f != null) {
                            f.cancel(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Integer> getTaskIds() {
        synchronized (DownloadTaskQueue.class) {
            removeFinished();
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < tasks.size(); i++) {
                c info = tasks.get(tasks.keyAt(i));
                if (info != null) {
                    ids.add(info.cbb());
                }
            }
            return ids;
        }
    }
}
