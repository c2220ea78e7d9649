package app.telemetry;

import android.app.Notification;

import com.ss.android.socialbase.downloader.b.h;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.chunk.DownloadChunk;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.util.List;

public class DownloadFacade implements DownloadManagerApi {

    private final DownloadTaskHandler taskHandler;
    private final DownloadServiceHost notifier;
    private final DownloadDao dbHandler;
    private final boolean configEnabled;

    // Constructor
    public DownloadFacade() {
        this(false);
    }

    // Constructor
    public DownloadFacade(boolean isMain) {
        taskHandler = AppContextHolder.getNotifier();
        dbHandler = AppContextHolder.getDownloadDao();
        if (!isMain) {
            notifier = AppContextHolder.getServiceHost();
        } else {
            notifier = AppContextHolder.getForegroundServiceHost();
        }
        configEnabled = DownloadSettings.getDefault().getFlagOr(StringDecryptor.decode(""), false);
    }

    @Override
    public void pauseTask(int segmentId) {
        if (taskHandler != null) {
            taskHandler.pauseTask(segmentId);
        }
    }

    @Override
    public void setTaskPaused(int segmentId, boolean status) {
        if (taskHandler != null) {
            taskHandler.setTaskPaused(segmentId, status);
        }
    }

    @Override
    public boolean isTaskActive(int segmentId) {
        if (taskHandler != null) {
            return taskHandler.isTaskActive(segmentId);
        }
        return false;
    }

    @Override
    public void cancelTask(int segmentId) {
        if (taskHandler != null) {
            taskHandler.cancelTask(segmentId);
        }
    }


    /**
     * 重试下载
     *
     * @param segmentId 分块id
     */
    @Override
    public void retryTask(int segmentId) {
        if (taskHandler != null) {
            taskHandler.retryTask(segmentId);
        }
    }


    /**
     * 暂停所有任务
     */
    @Override
    public void pauseAllTasks() {
        if (taskHandler != null) {
            taskHandler.pauseAllTasks();
        }
    }


    /**
     * 获取同属于一个标签的所有任务
     *
     * @param tag 要查询的标签
     */
    @Override
    public List<DownloadInfo> getTasksByTag(String tag) {
        if (dbHandler != null) {
            return dbHandler.getTasksByTag(tag);
        }
        return null;
    }


    /**
     * 重启下载
     *
     * @param taskIds 要重启的任务id
     */
    @Override
    public void resumeTasks(List<String> taskIds) {
        if (taskHandler != null) {
            taskHandler.resumeTasks(taskIds);
        }
    }

    /**
     * 获取任务进度信息
     *
     * @param segmentId 分块id
     */
    @Override
    public long getTaskSize(int segmentId) {
        if (dbHandler == null) {
            return 0;
        }
        DownloadInfo info = dbHandler.getTaskInfo(segmentId);
        if (info == null) {
            return 0;
        }
        int chunkCount = info.getChunkCount();
        if (chunkCount <= 1) {
            return info.getDownloadedBytes();
        } else {
            List<DownloadChunk> chunks = dbHandler.getSegments(segmentId);
            if (chunks != null && chunks.size() == chunkCount) {
                return DownloadUtils.sumChunkBytes(chunks);
            }
        }
        return 0;
    }

    /**
     * 获取任务进度
     *
     * @param segmentId 分块id
     */
    @Override
    public int getTaskProgress(int segmentId) {
        if (taskHandler == null) {
            return 0;
        }
        DownloadInfo info = taskHandler.getTaskInfo(segmentId);
        if (info == null) {
            return 0;
        }
        return info.getStatusCode();
    }

    /**
     * 下载是否完成
     *
     * @param segmentId 分块id
     */
    @Override
    public boolean isTaskDownloaded(int segmentId) {
        if (taskHandler != null) {
            return taskHandler.isTaskDownloaded(segmentId);
        }
        return false;
    }

    /**
     * 获取下载信息
     *
     * @param segmentId 分块id
     */
    @Override
    public DownloadInfo getTaskInfo(int segmentId) {
        if (taskHandler != null) {
            return taskHandler.getTaskInfo(segmentId);
        }
        return null;
    }

    /**
     * 根据状态查询下载任务
     *
     * @param statusCode 下载的状态
     */
    @Override
    public List<DownloadInfo> queryTasks(final String statusCode) {
        if (taskHandler != null) {
            return taskHandler.queryTasks(statusCode);
        }
        return null;
    }

    /**
     * 获取存放下载数据的分块信息
     *
     * @param segmentId 分块id
     */
    @Override
    public List<DownloadChunk> getSegments(int segmentId) {
        return dbHandler.getSegments(segmentId);
    }

    /**
     * 根据URL和名字查询下载任务
     *
     * @param url  文件远程地址
     * @param name 文件名字
     */
    @Override
    public DownloadInfo getDownloadInfo(String url, String name) {
        int segmentId = AppContextHolder.buildTaskId(url, name);
        return getTaskInfo(segmentId);
    }

    /**
     * 构建下载任务主键ID
     *
     * @param url  文件远程地址
     * @param name 文件名字
     */
    @Override
    public int buildTaskId(String url, String name) {
        return AppContextHolder.buildTaskId(url, name);
    }

    /**
     * 根据名字查询下载任务
     *
     * @param name 文件的名字
     */
    @Override
    public List<DownloadInfo> getTasksByName(String name) {
        if (dbHandler != null) {
            return dbHandler.getTasksByName(name);
        }
        return null;
    }


    /**
     * 是否强制重试标记
     *
     * @param segmentId 分块id
     */
    @Override
    public void setRetryEnabled(int segmentId, boolean retried) {
        if (taskHandler != null) {
            taskHandler.setRetryEnabled(segmentId, retried);
        }
    }

    /**
     * 重启任务
     *
     * @param segmentId 分块的id
     */
    @Override
    public void restartTask(int segmentId) {
        if (taskHandler != null) {
            taskHandler.restartTask(segmentId);
        }
    }

    @Override
    public void startDownload(int segmentId, int chunkId, TaskObserver listener, h chunkFactory, boolean finished) {
        if (taskHandler != null) {
            taskHandler.startDownload(segmentId, chunkId, listener, chunkFactory, finished);
        }
    }

    @Override
    public void resumeDownload(int segmentId, int chunkId, TaskObserver listener, h chunkFactory, boolean localData) {
        if (taskHandler != null) {
            taskHandler.resumeDownload(segmentId, chunkId, listener, chunkFactory, localData);
        }
    }

    /**
     * 判断文件是否有效
     *
     * @param downloadInfo 下载任务的信息
     */
    @Override
    public boolean isTaskValid(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        boolean isDownloaded = DownloadUtils.isFileReady(downloadInfo.getStatusCode(), downloadInfo.getSavePath(), downloadInfo.getName());
        if (isDownloaded && FlagChecker.hasFlag(33554432)) {
            setRetryEnabled(downloadInfo.getDownloadId(), true);
        }
        return isDownloaded;
    }

    @Override
    public void setNotification(int downloadId, Notification notification) {
        if (notifier != null) {
            notifier.setNotification(downloadId, notification);
        }
    }

    @Override
    public void setForegroundMode(boolean isMain, boolean state) {
        if (notifier != null) {
            notifier.setForegroundMode(state);
        }
    }

    @Override
    public boolean isForeground() {
        if (notifier != null) {
            return notifier.isForeground();
        }
        return false;
    }

    @Override
    public boolean isSupported() {
        return AppContextHolder.isDownloadSupported();
    }

    /**
     * 获取同属于一个group的所有任务
     *
     * @param groupName 组的名字
     */
    @Override
    public List<DownloadInfo> getTasksByGroup(String groupName) {
        if (dbHandler != null) {
            return dbHandler.getTasksByGroup(groupName);
        }
        return null;
    }

    /**
     * 根据URL查询下载任务
     *
     * @param url 文件远程地址
     */
    @Override
    public List<DownloadInfo> getTasksByUrl(String url) {
        if (taskHandler != null) {
            return taskHandler.getTasksByUrl(url);
        }
        return null;
    }

    /**
     * 开始任务
     */
    @Override
    public void startTask(DownloadJob task) {
        if (notifier != null) {
            notifier.startTask(task);
        } else {
            if (task != null) {
                DownloadException ex = new DownloadException(1003, StringDecryptor.decode(""));
                DownloadStatsReporter.report(task.getRequest(), task.getDownloadInfo(), ex, task.getDownloadInfo() != null ? task.getDownloadInfo().getStatusCode() : 0);
            }
        }
    }

    @Override
    public void onTaskComplete(DownloadJob task) {
        if (notifier != null) {
            notifier.onTaskComplete(task);
        }
    }

    @Override
    public void logLevel(int logLevel) {
        DownloadLogger.setLogLevel(logLevel);
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public boolean isIdle() {
        return dbHandler.isIdle();
    }

    @Override
    public void pause(DownloadInfo downloadInfo) {
        dbHandler.updateInfo(downloadInfo);
    }

    @Override
    public void saveSegments(int segmentId, List<DownloadChunk> downloadChunk) {
        dbHandler.getChunks(segmentId, downloadChunk);
    }

    @Override
    public void setSegmentEnabled(int segmentId, boolean isStart) {
        InterceptorManager.getInstance().setTaskFlag(segmentId, isStart);
    }

    @Override
    public boolean isTaskWaiting(int segmentId) {
        if (taskHandler != null) {
            return taskHandler.isTaskWaiting(segmentId);
        }
        return false;
    }

    @Override
    public int getRetryCount(int id) {
        return InterceptorManager.getInstance().getTaskFlag(id);
    }

    @Override
    public void saveSegment(DownloadChunk downloadChunk) {
        dbHandler.insertChunk(downloadChunk);
    }

    @Override
    public boolean saveInfo(DownloadInfo downloadInfo) {
        return dbHandler.saveInfo(downloadInfo);
    }

    @Override
    public boolean hasSegments(int segmentId) {
        return dbHandler.hasSegments(segmentId);
    }

    @Override
    public void stopTask(int segmentId) {
        dbHandler.stopTask(segmentId);
    }

    @Override
    public void updateProgress(int segmentId, int status, long downloadedBytes) {
        dbHandler.getInfoBySeq(segmentId, status, downloadedBytes);
    }

    @Override
    public void updateSegmentProgress(int segmentId, int threadIndex, int status, long downloadedBytes) {
        dbHandler.updateSegmentProgress(segmentId, threadIndex, status, downloadedBytes);
    }

    @Override
    public void setSegmentStatus(int segmentId, int index, int status, int retryCount) {
        dbHandler.setSegmentStatus(segmentId, index, status, retryCount);
    }

    @Override
    public boolean isDownloading(int segmentId) {
        return dbHandler.isDownloading(segmentId);
    }

    @Override
    public void pauseAll() {
        dbHandler.pauseAll();
    }

    @Override
    public void updateSegments(int segmentId, List<DownloadChunk> downloadChunk) {
        dbHandler.updateSegments(segmentId, downloadChunk);
    }

    @Override
    public boolean isForegroundActive() {
        if (configEnabled) {
            if (notifier != null && notifier.isStarted()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void registerRangeListener(IRangeListener listener) {
        AppContextHolder.registerRangeListener(listener);
    }

    @Override
    public void notifyRangeChanged(int oldRange, int newRange) {
        if (AppContextHolder.getRangeListeners() != null) {
            for (IRangeListener listener : AppContextHolder.getRangeListeners()) {
                if (listener != null) {
                    listener.onRangeChanged(newRange, oldRange);
                }
            }
        }
    }

    @Override
    public DownloadRemoteApi getChannel(int segmentId) {
        if (taskHandler != null) {
            return taskHandler.getChannel(segmentId);
        }
        return null;
    }

    @Override
    public TaskFilter getDownloadInterface(int segmentId) {
        TaskFilter interceptor = null;
        if (taskHandler != null) {
            interceptor = taskHandler.getDownloadInterface(segmentId);
        }
        if (interceptor == null) {
            return AppContextHolder.getDefaultTaskFilter();
        }
        return interceptor;
    }

    @Override
    public void bindChannel(int segmentId, DownloadRemoteApi downloadRemoteApi) {
        if (taskHandler != null) {
            taskHandler.bindChannel(segmentId, downloadRemoteApi);
        }
    }

    @Override
    public TaskExecutor getExecutor(int segmentId) {
        if (taskHandler != null) {
            return taskHandler.getExecutor(segmentId);
        }
        return null;
    }

}
