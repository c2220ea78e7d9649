package app.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.exception.e;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;
import com.ss.android.socialbase.downloader.impls.RetryJobSchedulerService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 重试任务调度器
 * <p>
 * 统一管理下载任务的重试调度，根据每个任务的配置（触发条件、重试间隔、最大重试次数、错误码列表）
 * 以及当前网络状态来决定何时发起重试。
 * <p>
 * 工作流程：
 * 1. onTaskStart() - 评估任务是否需要登记重试状态并调度
 * 2. requestRetryCheck() - 网络可用、前后台切换等事件时调用，通过Handler延迟2秒后批量检查重试
 * 3. dispatchRetryTasks() - 在IO线程中遍历所有重试任务状态，找到满足条件的任务并恢复
 * 4. resumeTask() - 恢复单个任务，检查磁盘空间、更新重试计数和间隔、重新调度
 * <p>
 * 任务状态码处理：
 * - -1：按重试规则处理
 * - -3 / -4：停止追踪
 * - -5：保存任务后停止追踪
 * <p>
 * 线程安全：taskStates使用synchronized保护，
 * 消息分发在主线程Handler中，网络状态检查和任务恢复在IO线程中。
 */
public class RetryScheduler implements Handler.Callback, ActivityTracker7.ForegroundListener {

    /** 单例实例，双重检查锁定懒加载 */
    private static volatile RetryScheduler instance;

    /** 主线程Handler，处理延迟重试检查消息 */
    private final Handler handler;
    /** 重试任务状态表，key为taskId，value为RetryTaskState */
    private final SparseArray<RetryTaskState> taskStates;
    /** 当前活跃的重试任务数量 */
    private int activeTaskCount;
    /** 应用上下文，用于获取网络服务和任务信息 */
    private final Context appContext;
    /** 网络连接管理器，用于检测网络类型 */
    private ConnectivityManager connectivityManager;
    /** 为true时，经RetryJobSchedulerService调度后立即更新重试时间、次数和间隔 */
    private final boolean resumeSupported;
    /** 上次触发重试检查的时间（毫秒），用于防抖，20秒内重复的非强制通知会被忽略 */
    private long lastNotifyTime;

    private RetryScheduler() {
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.taskStates = new SparseArray<>();
        this.activeTaskCount = 0;
        this.appContext = AppContextHolder.getAppContext();
        registerNetworkListener();
        resumeSupported = DownloadUtils.isRemoteProcess();
        ActivityTracker7.getInstance().addListener(this);
    }

    public static RetryScheduler getInstance() {
        if (instance == null) {
            synchronized (RetryScheduler.class) {
                if (instance == null) {
                    instance = new RetryScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * 注册网络变化监听器
     * <p>
     * 仅在全局配置开关为1时生效。
     * 在IO线程中使用ConnectivityManager注册NetworkCallback，当网络可用时强制触发重试检查（forceCheck=true）。
     */
    private void registerNetworkListener() {
        if (DownloadSettings.getDefault().getInt(StringDecryptor.decode(""), 0) != 1) {
            return;
        }
        AppContextHolder.getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (appContext != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        connectivityManager = (ConnectivityManager) appContext.getApplicationContext().getSystemService(StringDecryptor.decode(""));
                        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                            @Override
                            public void onAvailable(Network network) {
                                DownloadLogger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                                requestRetryCheck(1, true);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 任务重试的入口方法
     * <p>
     * 仅当任务信息命中预设字符串时才调度重试，
     * 按任务的wifiOnly配置和当前网络类型调用scheduleTask评估是否需要重新调度。
     */
    public void onTaskStart(DownloadInfo downloadInfo) {
        if (downloadInfo == null || downloadInfo.getRedirectUrl() == null || !StringDecryptor.decode("").contains(downloadInfo.getRedirectUrl())) {
            return;
        }
        scheduleTask(downloadInfo, downloadInfo.isNeedsRefresh(), getNetworkType());
    }

    /**
     * 调度任务重试
     * <p>
     * 评估流程：
     * 1. 任务没有异常时直接返回
     * 2. 获取或创建RetryTaskState，超过最大重试次数时返回
     * 3. 非空间类错误时，错误码必须在retryCodes列表中
     * 4. 设置活跃状态并递增activeTaskCount
     * 5. supportsResume为true时：network=0则重置间隔，然后通过RetryJobSchedulerService调度；
     *    resumeSupported为true时立即更新重试时间、计数并递增间隔
     * 6. 否则在非wifiOnly时，通过Handler按当前间隔延迟发送单任务重试消息
     *
     * @param downloadInfo 下载信息对象
     * @param wifiOnly     是否仅在WiFi网络下重试
     * @param network      当前网络类型（0=无网络, 1=移动网络, 2=WiFi）
     */
    private void scheduleTask(DownloadInfo downloadInfo, boolean wifiOnly, int network) {
        DownloadException exception = downloadInfo.getError();
        if (exception == null) {
            return;
        }
        RetryTaskState state = getTaskState(downloadInfo.getDownloadId());
        if (state.retryCount > state.maxRetries) {
            DownloadLogger.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + state.taskId + StringDecryptor.decode("") + state.retryCount + StringDecryptor.decode("") + state.maxRetries);
            return;
        }
        int errorCode = exception.getCode();
        boolean isSpaceError = DownloadUtils.isRetryableIoError(exception);
        if (isSpaceError || DownloadUtils.isDiskFullError(exception)) {
            // 空间类错误不受错误码列表限制
        } else if (!containsRetryCode(state, errorCode)) {
            return;
        } else {
            DownloadLogger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + state.taskId + StringDecryptor.decode("") + errorCode);
        }
        state.wifiOnly = wifiOnly;
        synchronized (taskStates) {
            if (!state.active) {
                state.active = true;
                activeTaskCount++;
            }
        }
        int delay = state.getInterval();
        DownloadLogger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + state.taskId + StringDecryptor.decode("") + delay + StringDecryptor.decode("") + activeTaskCount);
        if (state.supportsResume) {
            if (network == 0) {
                state.resetInterval();
            }
            RetryJobSchedulerService.scheduleRetry(downloadInfo, delay, wifiOnly, network);
            if (resumeSupported) {
                state.setLastAttemptTime(System.currentTimeMillis());
                state.incrementRetryCount();
                state.growInterval();
            }
        } else if (!wifiOnly) {
            handler.removeMessages(downloadInfo.getDownloadId());
            handler.sendEmptyMessageDelayed(downloadInfo.getDownloadId(), delay);
        }
    }

    /**
     * Handler回调处理
     * <p>
     * msg.what == 0：批量重试检查消息（由requestRetryCheck发送）
     * 其他：单任务延迟重试消息，what为任务ID（由scheduleTask发送）
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            dispatchRetryTasks(msg.arg1, msg.arg2 == 1);
        } else {
            DownloadLogger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + msg.what);
            onRetryMessage(msg.what);
        }
        return true;
    }

    /**
     * 请求批量重试检查
     * <p>
     * 在网络可用、前后台切换等事件时调用。
     * 采用防抖机制：synchronized同步块内检查lastNotifyTime，距离上次通知不足20秒时忽略。
     * forceCheck=true时强制执行并清空Handler中等待的检查消息。
     * 延迟2秒执行（handler.sendMessageDelayed(msg, 2000L)）。
     *
     * @param network      触发类型，与任务配置的条件值比较
     * @param forceCheck   是否强制检查（忽略20秒防抖间隔）
     */
    private void requestRetryCheck(int network, boolean forceCheck) {
        if (activeTaskCount <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        synchronized (this) {
            if (!forceCheck && now - lastNotifyTime < 20000L) {
                return;
            }
            lastNotifyTime = now;
        }
        DownloadLogger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + network + StringDecryptor.decode("") + forceCheck + StringDecryptor.decode(""));
        if (forceCheck) {
            handler.removeMessages(0);
        }
        Message msg = Message.obtain();
        msg.what = 0;
        msg.arg1 = network;
        msg.arg2 = forceCheck ? 1 : 0;
        handler.sendMessageDelayed(msg, 2000L);
    }

    private void dispatchRetryTasks(final int network, final boolean forceCheck) {
        AppContextHolder.getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activeTaskCount <= 0) {
                        return;
                    }
                    int currentNetwork = getNetworkType();
                    if (currentNetwork == 0) {
                        return;
                    }
                    DownloadLogger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + activeTaskCount);
                    long now = System.currentTimeMillis();
                    List<RetryTaskState> eligibleTasks = new ArrayList<>();
                    synchronized (taskStates) {
                        for (int i = 0; i < taskStates.size(); i++) {
                            RetryTaskState state = taskStates.valueAt(i);
                            if (state != null && state.shouldRetry(now, network, currentNetwork, forceCheck)) {
                                if (forceCheck) {
                                    state.resetInterval();
                                }
                                eligibleTasks.add(state);
                            }
                        }
                    }
                    if (eligibleTasks.size() > 0) {
                        for (RetryTaskState state : eligibleTasks) {
                            resumeTask(state.taskId, currentNetwork, false);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    public void onRetryMessage(final int taskId) {
        AppContextHolder.getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    resumeTask(taskId, getNetworkType(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 恢复单个任务重试
     * <p>
     * 从ConfigBuilder2获取最新的任务信息，根据其状态码决定处理方式：
     * - -3 / -4：从taskStates中移除，停止追踪
     * - -5：交给TaskListStore保存后移除追踪
     * - -1：
     *   1. network=0时，不支持supportsResume的任务直接返回，否则不直接重试，改为重新调度
     *   2. 空间类错误时检查磁盘空间，空间不足则重新调度
     *   3. 可以重试时更新重试时间、写回重试次数，必要时重置任务状态
     * - 其他状态：忽略
     *
     * @param taskId 任务ID
     * @param network 当前网络类型
     * @param forceCheck 为true时递增重试间隔
     */
    private void resumeTask(int taskId, int network, boolean forceCheck) {
        Context context = appContext;
        if (context == null) {
            return;
        }
        RetryTaskState state;
        boolean shouldRetry = true;
        synchronized (taskStates) {
            state = taskStates.get(taskId);
            if (state == null) {
                return;
            }
            if (state.active) {
                state.active = false;
                activeTaskCount--;
                if (activeTaskCount < 0) {
                    activeTaskCount = 0;
                }
            }
        }
        DownloadLogger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + taskId + StringDecryptor.decode("") + state.retryCount + StringDecryptor.decode("") + activeTaskCount);
        DownloadInfo downloadInfo = ConfigBuilder2.getInstance(context).getDownloadInfo(taskId);
        if (downloadInfo == null) {
            removeTaskState(taskId);
            return;
        }
        int status = downloadInfo.getRawStatusCode();
        if (status != -3 && status != -4) {
            if (status == -5) {
                TaskListStore store = AppContextHolder.getTaskListStore();
                if (store != null) {
                    store.saveTasks(Collections.singletonList(downloadInfo));
                }
                removeTaskState(taskId);
                return;
            }
            if (status != -1) {
                // 其他状态：忽略
                return;
            }
            if (network == 0) {
                // 无网络：仅supportsResume的任务继续，且改为重新调度
                if (!state.supportsResume) {
                    return;
                }
                shouldRetry = false;
            }
            // 空间不足检查
            DownloadException exception = downloadInfo.getError();
            if (shouldRetry && DownloadUtils.isRetryableIoError(exception)) {
                shouldRetry = checkDiskSpace(downloadInfo, exception);
            }
            state.incrementRetryCount();
            if (shouldRetry) {
                DownloadLogger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + state.taskId);
                state.setLastAttemptTime(System.currentTimeMillis());
                if (forceCheck) {
                    state.growInterval();
                }
                downloadInfo.setRetryCount(state.retryCount);
                if (downloadInfo.getStatusCode() == -1) {
                    ConfigBuilder2.getInstance(context).restart(downloadInfo.getDownloadId());
                }
            } else {
                if (forceCheck) {
                    state.growInterval();
                }
                scheduleTask(downloadInfo, downloadInfo.isNeedsRefresh(), network);
            }
        } else {
            removeTaskState(taskId);
        }
    }

    private boolean containsRetryCode(RetryTaskState state, int errorCode) {
        int[] codes = state.retryCodes;
        if (codes != null && codes.length != 0) {
            for (int code : codes) {
                if (code == errorCode) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private RetryTaskState getTaskState(int taskId) {
        RetryTaskState state = taskStates.get(taskId);
        if (state == null) {
            synchronized (taskStates) {
                state = taskStates.get(taskId);
                if (state == null) {
                    state = createTaskState(taskId);
                }
                taskStates.put(taskId, state);
            }
        }
        return state;
    }

    private void removeTaskState(int taskId) {
        synchronized (taskStates) {
            taskStates.remove(taskId);
        }
    }

    /**
     * 为任务创建重试状态
     * <p>
     * 从任务的DownloadSettings中读取重试配置：
     * - 触发条件值（默认0）
     * - JSON配置中的最大重试次数（默认60）、重试间隔（秒，默认60）、间隔增量（秒，默认60）、
     *   是否使用JobScheduler调度（仅Android 5.0+有效）、允许重试的错误码列表
     * <p>
     * 如果JSON配置不存在则使用默认值。
     */
    private RetryTaskState createTaskState(int taskId) {
        DownloadSettings settings = DownloadSettings.getById(taskId);
        int network = settings.getInt(StringDecryptor.decode(""), 0);
        int retryCount = 60;
        int retryInterval = 60;
        int maxRetryInterval = 60;
        boolean supportsResume = false;
        int[] retryCodes = null;
        JSONObject config = settings.getJsonObject(StringDecryptor.decode(""));
        if (config != null) {
            retryCount = config.optInt(StringDecryptor.decode(""), retryCount);
            retryInterval = config.optInt(StringDecryptor.decode(""), retryInterval);
            maxRetryInterval = config.optInt(StringDecryptor.decode(""), maxRetryInterval);
            supportsResume = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && config.optInt(StringDecryptor.decode(""), 0) == 1;
            retryCodes = parseIntList(config.optString(StringDecryptor.decode("")));
        }
        return new RetryTaskState(taskId, network, retryCount, retryInterval * 1000, maxRetryInterval * 1000, supportsResume, retryCodes);
    }

    private int[] parseIntList(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            String[] parts = str.split(StringDecryptor.decode(""));
            if (parts.length <= 0) {
                return null;
            }
            int[] result = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                result[i] = Integer.parseInt(parts[i]);
            }
            return result;
        } catch (Throwable t) {
            return null;
        }
    }

    /** 应用切换到前台时触发重试检查（触发类型4） */
    @Override
    public void onForeground() {
        requestRetryCheck(4, false);
    }

    /** 应用切换到后台时触发重试检查（触发类型3） */
    @Override
    public void onBackground() {
        requestRetryCheck(3, false);
    }

    /** 触发重试检查（触发类型2） */
    public void onNetworkPaused() {
        requestRetryCheck(2, false);
    }

    /** 触发重试检查（触发类型5） */
    public void onNetworkStopped() {
        requestRetryCheck(5, false);
    }

    /**
     * 获取当前网络类型
     *
     * @return 0=无网络, 1=移动网络, 2=WiFi
     */
    private int getNetworkType() {
        try {
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) appContext.getApplicationContext().getSystemService(StringDecryptor.decode(""));
            }
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getType() == 1 ? 2 : 1;
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * 检查磁盘空间是否充足
     * <p>
     * 所需空间：
     * - 异常为e类型时：取异常携带的所需字节数
     * - 其他类型：根据任务信息计算剩余所需字节数
     * <p>
     * 如果可用空间小于所需空间：
     * - 任务配置的开关项不为1时，返回false
     * - 可用空间大于0时，扣除预留空间（默认100MB）后仍有剩余则返回true，否则返回false
     * - 可用空间为0时，另一配置项为1才返回true
     *
     * @param downloadInfo 下载信息对象
     * @param exception 下载异常
     * @return true if space is sufficient
     */
    private boolean checkDiskSpace(DownloadInfo downloadInfo, DownloadException exception) {
        long availableBytes = 0L;
        try {
            availableBytes = DownloadUtils.getAvailableSpace(downloadInfo.getTempPath());
        } catch (DownloadException e) {
            e.printStackTrace();
        }
        long requiredBytes = exception instanceof e ? ((e) exception).d() : downloadInfo.getTotalBytes() - downloadInfo.getDownloadedBytes();
        if (availableBytes < requiredBytes) {
            DownloadSettings settings = DownloadSettings.getById(downloadInfo.getDownloadId());
            if (settings.getInt(StringDecryptor.decode(""), 0) == 1) {
                if (availableBytes > 0L) {
                    int reserveSpaceMb = settings.getInt(StringDecryptor.decode(""), 100);
                    if (reserveSpaceMb > 0) {
                        long freeAfterReserve = availableBytes - (reserveSpaceMb * 1048576L);
                        DownloadLogger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + DownloadUtils.bytesToMb(availableBytes) + StringDecryptor.decode("") + reserveSpaceMb + StringDecryptor.decode("") + DownloadUtils.bytesToMb(freeAfterReserve) + StringDecryptor.decode(""));
                        if (freeAfterReserve <= 0L) {
                            DownloadLogger.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                            return false;
                        }
                    }
                    return true;
                }
                if (settings.getInt(StringDecryptor.decode(""), 0) == 1) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 单个任务的重试状态
     * <p>
     * 存储任务的重试配置和运行状态：
     * - taskId / minNetworkType / maxRetries / supportsResume / retryCodes：配置项，构造时设定
     * - intervalMs / maxIntervalMs：初始重试间隔和每次递增量，均不小于20秒
     * - currentIntervalMs：当前重试间隔，每次growInterval()累加maxIntervalMs
     * - retryCount：已重试次数
     * - lastAttemptTime：上次重试时间戳（毫秒）
     * - wifiOnly：是否仅WiFi重试
     * - active：是否处于活跃状态（由activeTaskCount跟踪）
     * <p>
     * shouldRetry()方法用于评估是否满足重试条件：
     * 1. 非活跃状态 → 不重试
     * 2. minNetworkType < requiredNetwork → 不重试
     * 3. 达到最大重试次数 → 不重试
     * 4. wifiOnly但当前非WiFi网络 → 不重试
     * 5. 非强制检查且距上次重试未达到intervalMs → 不重试
     */
    static class RetryTaskState {
        final int taskId;
        final int minNetworkType;
        final int maxRetries;
        final int intervalMs;
        private int currentIntervalMs;
        final int maxIntervalMs;
        final boolean supportsResume;
        final int[] retryCodes;
        private long lastAttemptTime;
        private int retryCount;
        private boolean wifiOnly;
        private boolean active;

        RetryTaskState(int taskId, int minNetworkType, int maxRetries, int intervalMs, int maxIntervalMs, boolean supportsResume, int[] retryCodes) {
            if (intervalMs < 20000) {
                intervalMs = 20000;
            }
            if (maxIntervalMs < 20000) {
                maxIntervalMs = 20000;
            }
            this.taskId = taskId;
            this.minNetworkType = minNetworkType;
            this.maxRetries = maxRetries;
            this.intervalMs = intervalMs;
            this.maxIntervalMs = maxIntervalMs;
            this.supportsResume = supportsResume;
            this.retryCodes = retryCodes;
            this.currentIntervalMs = intervalMs;
        }

        /**
         * 评估是否满足重试条件
         *
         * @param now 当前时间戳
         * @param requiredNetwork 触发类型
         * @param currentNetworkType 当前设备的网络类型
         * @param forceCheck 是否强制检查（忽略间隔限制）
         * @return true if retry should be attempted
         */
        boolean shouldRetry(long now, int requiredNetwork, int currentNetworkType, boolean forceCheck) {
            if (!active) {
                DownloadLogger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            }
            if (minNetworkType < requiredNetwork) {
                return false;
            }
            if (retryCount >= maxRetries) {
                return false;
            }
            if (wifiOnly && currentNetworkType != 2) {
                return false;
            }
            return forceCheck || now - lastAttemptTime >= intervalMs;
        }

        /** 增长重试间隔：累加maxIntervalMs */
        synchronized void growInterval() {
            currentIntervalMs += maxIntervalMs;
        }

        /** 设置上次重试时间 */
        synchronized void setLastAttemptTime(long timeMs) {
            lastAttemptTime = timeMs;
        }

        /** 重试次数加1 */
        synchronized void incrementRetryCount() {
            retryCount++;
        }

        /** 重置重试间隔到初始值 */
        void resetInterval() {
            currentIntervalMs = intervalMs;
        }

        /** 获取当前应使用的重试间隔 */
        int getInterval() {
            return currentIntervalMs;
        }
    }
}
