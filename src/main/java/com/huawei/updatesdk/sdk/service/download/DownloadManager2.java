/*
 * Keeps a process-wide list of download tasks and runs them on executors, reporting each status
 * change as a Handler message whose what value is the task's status. addTask registers a task once
 * by id and passes it to submitTask, which queues a DownloadWorker on a one-thread executor so
 * downloads run one after another. abortTask and stopTask cancel the task's Future, adjust its
 * status, then set its interrupt under the task's monitor and call notifyAll. Call setHandler
 * before adding or stopping tasks, because submitTask and stopTask post to the handler
 * unconditionally.
 */
package com.huawei.updatesdk.sdk.service.download;

import android.os.Handler;

import com.huawei.updatesdk.sdk.service.download.bean.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.telemetry.StringDecryptor;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;
import com.huawei.updatesdk.sdk.util.StringUtils2;

public class DownloadManager2 {
    protected DownloadCallback callback;
    private static volatile DownloadManager2 instance;
    /**
     * Guarded by synchronizing on the list itself; getTasks hands out copies so callers can
     * iterate while tasks change.
     */
    protected List<DownloadTask> tasks = new ArrayList<>();
    private boolean paused = false;

    /**
     * The one-thread pool runs workers in submission order. The two-thread pool is only handed out
     * through getExecutor.
     */
    private ExecutorService singleThreadExecutor, executor;

    protected DownloadManager2() {
        Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        singleThreadExecutor = Executors.newFixedThreadPool(1);
        executor = Executors.newFixedThreadPool(2);
        this.paused = false;
    }

    private Handler handler;
    private static final Object lock = new Object();

    public static DownloadManager2 getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new DownloadManager2();
            }
            return instance;
        }
    }

    private void submitTask(com.huawei.updatesdk.sdk.service.download.bean.DownloadTask task) {
        task.setStatus(0);
        // Status 0 is posted before the worker is queued, so the handler sees the task as started
        // even while it waits behind another download.
        this.handler.sendMessage(this.handler.obtainMessage(task.getStatus(), task));

        //去下载服务异步下载
        DownloadWorker worker = new DownloadWorker(task, this.handler);
        if (this.callback != null) {
            worker.setStorage(this.callback);
        }
        // The stored Future is what abortTask and stopTask cancel, whether the worker is still
        // queued or already running.
        task.setFuture(this.singleThreadExecutor.submit(worker));
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + task.getToken());
        task.setStartTime(System.currentTimeMillis());
    }

    public int cancelTasks(int errorCode) {
        Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode("")+ errorCode + StringDecryptor.decode("") + getTaskCount());
        int i = 0;
        // Iterates a snapshot from getTasks, so abortTask runs without holding the list lock.
        // Tasks at status 6 are skipped and not counted; for example, three tasks with one at
        // status 6 return 2.
        for (DownloadTask task : getTasks()) {
            if (task.getStatus() == 6) {
                continue;
            }
            abortTask(task, errorCode);
            i++;
        }
        return i;
    }

    public DownloadTask findTask(String stopTokenIMEI) {
        synchronized (this.tasks) {
            for (DownloadTask t : this.tasks) {
                // Tokens are compared ignoring case; the first match is returned, or null if none
                // matches.
                if (t.getToken().equalsIgnoreCase(stopTokenIMEI)) {
                    return t;
                }
            }
            return null;
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void addTask(com.huawei.updatesdk.sdk.service.download.bean.DownloadTask task) {
        if (task != null) {
            Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + (StringUtils2.isBlank(task.getToken()) ? StringDecryptor.decode("") : task.getToken()));
            task.setUserTriggered(true);
            // Only a task whose id is not yet listed is stored, and an id of -1 is first replaced
            // from nextId. A task that is already listed is still reset and resubmitted, which
            // retryTask relies on.
            if (!hasTask(task)) {
                if (task.getId() == -1) {
                    task.setId(com.huawei.updatesdk.sdk.service.download.bean.DownloadTask.nextId());
                }
                synchronized (this.tasks) {
                    this.tasks.add(task);
                }
            }
            task.setInterrupt(false, 0);
            task.setCanceled(false);
            submitTask(task);
        }
    }

    public void abortTask(DownloadTask task, int errorCode) {
        if (task != null) {
            Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + task.getToken() + StringDecryptor.decode("") + task.getStatus() + StringDecryptor.decode("") + errorCode);
            // A task already at status 6 only has that status posted again when a handler exists;
            // without a handler it falls through and is interrupted again.
            if (task.getStatus() == 6) {
                if (this.handler != null) {
                    this.handler.sendMessage(this.handler.obtainMessage(task.getStatus(), task));
                    return;
                }
            }
            // Example: a task at status 0 aborted with code 5 has its Future cancelled and moves
            // to status 6. A message with what 6 is posted, then the block below sets interrupt
            // code 5.
            if (task.getStatus() == 0) {
                if (task.getFuture() != null) {
                    task.getFuture().cancel(true);
                }
                task.setStatus(6);
                if (this.handler != null) {
                    this.handler.sendMessage(this.handler.obtainMessage(task.getStatus(), task));
                }
                Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + task.getToken());
            }
            // Setting the interrupt and calling notifyAll under the task's monitor wakes any
            // thread waiting on the task; notifyAll needs that monitor held.
            synchronized (task) {
                task.setInterrupt(true, errorCode);
                if (task.getFuture() != null) {
                    task.getFuture().cancel(true);
                }
                task.notifyAll();
                Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + task.getToken());
            }
        }
    }

    public void stopTask(String taskToken, boolean pausedByUser) {
        DownloadTask task = findTask(taskToken);
        if (task != null) {
            Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + task.getToken());
            task.setUserTriggered(pausedByUser);
            // A task at status 0 or 6 moves to status 3 and is reported. A task in any other
            // status only receives the interrupt with code 3 below.
            if (task.getStatus() == 0 || task.getStatus() == 6) {
                if (task.getFuture() != null) {
                    task.getFuture().cancel(true);
                }
                task.setStatus(3);
                task.onStopped();
                this.handler.sendMessage(this.handler.obtainMessage(task.getStatus(), task));
                Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + task.getToken());
            }
            synchronized (task) {
                task.setInterrupt(true, 3);
                if (task.getFuture() != null) {
                    task.getFuture().cancel(true);
                }
                task.notifyAll();
                Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + task.getToken());
            }
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void cancelTask(String taskToken) {
        stopTask(taskToken, true);
    }

    public boolean isPaused() {
        return this.paused;
    }

    public boolean hasTask(com.huawei.updatesdk.sdk.service.download.bean.DownloadTask task) {
        synchronized (this.tasks) {
            for (com.huawei.updatesdk.sdk.service.download.bean.DownloadTask t : this.tasks) {
                if (t.getId() == task.getId()) {
                    return true;
                }
            }
            return false;
        }
    }

    public ExecutorService getExecutor() {
        return this.executor;
    }

    public void removeTask(DownloadTask task) {
        synchronized (this.tasks) {
            this.tasks.remove(task);
        }
    }

    public void clearTasks() {
        // Every task not at status 6 is aborted with code 0 before the whole list is dropped.
        cancelTasks(0);
        synchronized (this.tasks) {
            this.tasks.clear();
        }
    }

    public void retryTask(com.huawei.updatesdk.sdk.service.download.bean.DownloadTask task) {
        if (task == null) {
            return;
        }
        // Only a task at status 6 can be retried; any other status is logged and ignored.
        if (task.getStatus() != 6) {
            Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + task.getToken());
            return;
        }
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + task.getToken());
        task.setInterrupt(false, 0);
        addTask(task);
    }

    public boolean hasActiveTasks() {
        synchronized (this.tasks) {
            for (com.huawei.updatesdk.sdk.service.download.bean.DownloadTask task : this.tasks) {
                if (task.getStatus() != 6) {
                    return true;
                }
            }
            return false;
        }
    }

    public int getTaskCount() {
        int size;
        synchronized (this.tasks) {
            size = this.tasks.size();
        }
        return size;
    }

    public List<DownloadTask> getTasks() {
        List<DownloadTask> list;
        synchronized (this.tasks) {
            list = new ArrayList<>(this.tasks);
        }
        return list;
    }
}
