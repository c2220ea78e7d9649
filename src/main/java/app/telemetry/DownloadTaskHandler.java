package app.telemetry;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ss.android.downloadlib.d.a;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;
import com.ss.android.socialbase.downloader.chunk.e;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadTaskHandler implements WeakHandler.MessageListener {

    private long adId;
    private boolean progressNotified = false;
    private TaskRegistry.TaskSnapshot pendingAd;
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    private DownloadInfoListener infoListener;

    public interface DownloadInfoListener {
        void onInfo(DownloadInfo info);
    }

    static class MessageForwarder extends AbstractDownloadLogger {
        private WeakHandler handler;
        MessageForwarder(WeakHandler handler) { this.handler = handler; }

        @Override
        public void startTask(DownloadInfo info) { postEvent(info, 1); }

        @Override
        public void pauseTask(DownloadInfo info) { postEvent(info, 2); }

        @Override
        public void cancelTask(DownloadInfo info) { postEvent(info, 4); }

        @Override
        public void retryTask(DownloadInfo info) { postEvent(info, -2); }

        @Override
        public void removeTask(DownloadInfo info) { postEvent(info, -3); }

        @Override
        public void reportError(DownloadInfo info, com.ss.android.socialbase.downloader.e.a error) { postEvent(info, -1); }

        @Override
        public void failTask(DownloadInfo info) { postEvent(info, -4); }

        private void postEvent(DownloadInfo obj, int arg1) {
            Message message = Message.obtain();
            message.what = 3;
            message.obj = obj;
            message.arg1 = arg1;
            handler.sendMessage(message);
        }
    }

    public void bindAd(long clickTime) {
        this.adId = clickTime;
        pendingAd = TaskRegistry.getInstance().buildSnapshot(clickTime);
        if (pendingAd.isInvalid())
            AppUtils.logStatus();
    }

    public void dispatchInfo(DownloadInfo info) {
        progressNotified = false;
        if (infoListener != null) {
            infoListener.onInfo(info);
            infoListener = null;
        }
    }

    boolean handleDownloadAction(Context ctx, int eventType, boolean isWifi) {
        ErrorCode tryResult = new ErrorCode(0);
        if (AppUtils.isAdDownload(pendingAd.task)) {
            PendingInstallInfo pendingInstall = pendingAd.task.getPendingInstall();
            String packageName = pendingInstall == null ? null : pendingInstall.getCode();
            if (AdDownloadUtils.isEarlyStatus(pendingAd.stat.getStatus())) {
                tryResult = DeepLinkOpener.openInPackageUrl(packageName, pendingAd.task.getDeepLinkUrl());
            } else if (!isWifi && AdDownloadUtils.isInstalledStatus(pendingAd.stat.getStatus())) {
                tryResult = DeepLinkOpener.openPackage(packageName);
            }
        } else if (isEarlyStatus(eventType) && !TextUtils.isEmpty(pendingAd.task.getDeepLinkUrl()) && AppContextHolder.getSettingsJson().optInt(StringDecryptor.decode("")) != 1) {
            a.a().a(StringDecryptor.decode(""), pendingAd);
            tryResult = DeepLinkOpener.openUrl(ctx, pendingAd.task.getDeepLinkUrl());
        }
        switch (tryResult.getCode()) {
            case 1:
                a.a().a(StringDecryptor.decode(""), pendingAd);
                DownloadConfig2.getActionHandler().handleAction(ctx, pendingAd.task, pendingAd.stat, pendingAd.info, pendingAd.task.getDeepLinkUrl());
                return true;
            case 2:
                break;
            case 3:
                a.a().a(StringDecryptor.decode(""), pendingAd);
                DownloadConfig2.getActionHandler().handleAction(ctx, pendingAd.task, pendingAd.stat, pendingAd.info, pendingAd.task.getDeepLinkUrl());
                break;
            case 5:
                a.a().a(adId, eventType);
                a.a().a(StringDecryptor.decode(""), pendingAd);
                DownloadConfig2.getActionHandler().handleAction(ctx, pendingAd.task, pendingAd.stat, pendingAd.info, pendingAd.task.getDeepLinkUrl());
                PendingDownloadStore.getInstance().addDownload(pendingAd.task);
                DownloadRecord record = new DownloadRecord(pendingAd.task, pendingAd.info, pendingAd.stat);
                record.setState(2);
                record.setCreatedAt(System.currentTimeMillis());
                record.setPosition(4);
                TaskRegistry.getInstance().putRecord(record);
                // falls through
            case 4:
                return true;
            case 6:
                a.a().a(StringDecryptor.decode(""), pendingAd);
                return false;
            default:
                return false;
        }
        return true;
    }

    private boolean isEarlyStatus(int status) {
        if (pendingAd.stat.getDownloadMode() == 2 && status == 2)
            return true;
        else
            return pendingAd.stat.getDownloadMode() == 3;
    }

    boolean needsDownload() {
        return AppUtils.isAdDownload(pendingAd.task) && !AdDownloadUtils.isEarlyStatus(pendingAd.stat.getStatus());
    }

    public int toStatusFlag(boolean isWifi) {
        return needsDownload() && isWifi ? 1 : 0;
    }

    void cancelPending() {
        if (AdDownloadUtils.isOpenOrInstall(pendingAd.stat.getStatus()) && pendingAd.task.getPendingInstall() != null)
            PendingDownloadStore.getInstance().addPending(pendingAd.task.getPendingInstall());
    }

    boolean isPromptPending(boolean isWifi) {
        return !isWifi && pendingAd.stat.getDownloadMode() == 1;
    }

    private boolean isReadyToStart() {
        return hasRequiredFields() && isConfigComplete();
    }

    private boolean hasRequiredFields() {
        return pendingAd.task != null && !TextUtils.isEmpty(pendingAd.task.getDeepLinkUrl()) && !TextUtils.isEmpty(pendingAd.task.getAdTag());
    }

    private boolean isConfigComplete() {
        return pendingAd.stat.isComplete();
    }

    void ensureStorageReady(final ActionCallback3 callback) {
        if (!TextUtils.isEmpty(pendingAd.task.getDirPath()) && pendingAd.task.getDirPath().startsWith(Environment.getDataDirectory().getAbsolutePath())) {
            callback.onGranted();
            return;
        }
        checkPermissions(new ActionCallback3() {
            @Override
            public void onGranted() { callback.onGranted(); }
            @Override
            public void onDenied(String reason) {
                DownloadConfig2.getDialogProvider().showMessage(1, DownloadConfig2.getContext(), pendingAd.task, StringDecryptor.decode(""), null, 1);
                a.a().b(adId, 1);
                callback.onDenied(reason);
            }
        });
    }

    private void checkPermissions(final ActionCallback3 callback) {
        if (CallbackRegistry.hasPermission(StringDecryptor.decode(""))) {
            if (callback != null) callback.onGranted();
            return;
        }
        CallbackRegistry.requestPermissions(new String[]{ StringDecryptor.decode("") }, new CallbackRegistry.ResultCallback() {
            @Override
            public void onComplete() { if (callback != null) callback.onGranted(); }
            @Override
            public void onResult(String permanentDenied) { if (callback != null) callback.onDenied(permanentDenied); }
        });
    }

    void dispatchMessage(Message message, TaskKey key, List<DownloadListener2> listeners) {
        if (message == null || message.what != 3) return;
        DownloadInfo info = (DownloadInfo) message.obj;
        switch (message.arg1) {
            case 1:
            case 6:
                break;
            case 2:
                if (info.ced()) {
                    DownloadStatusReporter.getInstance().sendDownloadStatusEvent(pendingAd.task, pendingAd.stat, pendingAd.info);
                    info.cbe(false);
                }
                break;
        }
        key.bindInfo(info);
        int status = ApkInstaller.mapInstallResult(info.getStatusCode());
        long total = info.getTotalBytes();
        int progress = 0;
        if (total > 0) {
            progress = (int) (info.getDownloadedBytes() * 100 / total);
            if (infoListener != null) { infoListener.onInfo(info); infoListener = null; }
        }
        for (DownloadListener2 listener : listeners) {
            switch (status) {
                case 1: listener.onDownloadActive(key, progress); break;
                case 2: listener.onDownloadPaused(key, progress); break;
                case 3:
                    if (info.getStatusCode() == -4) {
                        listener.onIdle();
                    } else if (info.getStatusCode() == -1) {
                        listener.onDownloadFailed(key);
                    } else if (info.getStatusCode() == -3) {
                        if (AppUtils.isAdDownload(pendingAd.task)) listener.onInstalled(key);
                        else listener.onDownloadFinished(key);
                    }
                    break;
            }
        }
    }

    void reportStatus(DownloadInfo info) {
        if (AdDownloadUtils.isAdTask(pendingAd.task) && !progressNotified) {
            int flag = info != null && AppUtils.isStatusAccepted(info.cbl()) ? 1 : 2;
            a.a().a(StringDecryptor.decode(""), flag, pendingAd);
            progressNotified = true;
        }
    }

    void ensureInfoListener() {
        if (infoListener == null) {
            infoListener = new DownloadInfoListener() {
                @Override
                public void onInfo(DownloadInfo info) {
                    a.a().a(adId, 2, info);
                }
            };
        }
    }

    private void scheduleDelayedCheck() {
        Message retryMsg = Message.obtain();
        retryMsg.what = 1;
        handler.sendMessageDelayed(retryMsg, 1200L);
    }

    boolean shouldRetry(DownloadInfo info) {
        return isRetryableError(info) || isOpenable();
    }

    private boolean isRetryableError(DownloadInfo info) {
        return isRetryStatus(info) && !AppUtils.isAdDownload(pendingAd.task);
    }

    private boolean isOpenable() {
        return AppUtils.isAdDownload(pendingAd.task) && AdDownloadUtils.isEarlyStatus(pendingAd.stat.getStatus());
    }

    private boolean isRetryStatus(DownloadInfo info) {
        return info != null && info.getStatusCode() == -3;
    }

    int startDownload(Context ctx, TaskObserver obs) {
        if (ctx == null) return 0;
        Map<String, String> extraData = pendingAd.task.getExtraMap();
        List<e> segments = new ArrayList<>();
        if (extraData != null) {
            for (Map.Entry<String, String> entry : extraData.entrySet()) {
                if (entry != null)
                    segments.add(new e(entry.getKey(), entry.getValue()));
            }
        }
        String extra = JsonParamBuilder.buildParamsJson(String.valueOf(pendingAd.task.getId()), pendingAd.task.getAppName(), pendingAd.task.getLabel(), String.valueOf(pendingAd.task.getFlags()));
        DownloadSettings settings = DownloadSettings.getById(pendingAd.task.getSettingsId());
        String savePath = resolveSavePath(pendingAd.task.getAdTag(), pendingAd.task.getDirPath(), settings);
        int downloadId = AppContextHolder.resolveId(pendingAd.task.getAdTag(), savePath);
        DownloadInfo info = ConfigBuilder2.getInstance(DownloadConfig2.getContext()).findById(downloadId);
        if (info != null && 3 == pendingAd.task.getFlags()) {
            info.cbe(true);
            DownloadUtils.removeTempFile(info);
        }
        DownloadTaskConfig config = new DownloadTaskConfig(ctx, pendingAd.task.getAdTag())
                .setRetryCount(pendingAd.task.getRetryLimit())
                .setTitle(pendingAd.task.getTitle())
                .setReportUrl(extra)
                .setTaskInfos(segments)
                .setTaskInfos(pendingAd.task.getTaskInfos())
                .setFileName(pendingAd.task.getFileName())
                .setExtraOption(pendingAd.task.getExtraOption())
                .setFileName(savePath)
                .setSecondaryListener(obs)
                .setKeepFile(pendingAd.task.getKeepFile())
                .setThreadCount(pendingAd.task.getThreadCount())
                .setCancelable(pendingAd.task.isCancelable())
                .setCacheDir(pendingAd.task.getDeepLinkUrl())
                .setBufferSize(1000)
                .setProgressInterval(100)
                .setSettingsId(pendingAd.task.getSettingsId())
                .setBackgroundOnly(true)
                .setWifiOnly(true)
                .setRetryDelay(settings.getInt(StringDecryptor.decode(""), 5))
                .setBackupRetryCount(settings.getInt(StringDecryptor.decode(""), 0))
                .setWifiOnly(true)
                .setAutoStart(true)
                .setHeadConnection(settings.getInt(StringDecryptor.decode(""), 0) == 1)
                .setShowNotification(settings.getInt(StringDecryptor.decode(""), 1) == 1)
                .setChunkAdjust(settings.getInt(StringDecryptor.decode(""), 0) == 1)
                .setChunkStrategy(settings.getSetting(StringDecryptor.decode("")))
                .setIgnoreVerify(settings.getInt(StringDecryptor.decode(""), 0) == 1)
                .setForceRedownload(settings.getInt(StringDecryptor.decode(""), 0) == 1)
                .setInterceptor(TaskStrategyFactory.createInterceptor(pendingAd.task.getAdTag(), pendingAd.task.getSettingsId()))
                .setRetryHandler(TaskStrategyFactory.createRetryHandler(pendingAd.task.getSettingsId()));
        if (!TextUtils.isEmpty(pendingAd.task.getUserAgent()))
            config.setUserAgent(pendingAd.task.getUserAgent());
        else
            config.setUserAgent(StringDecryptor.decode(""));
        DownloadStrategyCleaner cleaner = null;
        if (settings.getInt(StringDecryptor.decode(""), 0) == 1) {
            cleaner = new DownloadStrategyCleaner();
            config.setCleaner(cleaner);
        }
        int result = AdDownloadUtils.sendAdEvent(pendingAd.task, isReadyToStart(), config);
        if (cleaner != null) cleaner.setSettingsType(result);
        return result;
    }

    public static String resolveSavePath(String adTag, String requestedDir, DownloadSettings settings) {
        DownloadInfo info = DownloadHelper.getInstance().findTask(DownloadConfig2.getContext(), adTag);
        if (info != null) return info.getSavePath();
        if (!TextUtils.isEmpty(requestedDir)) return requestedDir;
        String dir = null;
        try {
            dir = ApkInstaller.getDownloadDir(DownloadConfig2.getContext());
        } catch (Exception ignored) {
        }
        if (settings.getInt(StringDecryptor.decode(""), 0) == 1)
            return dir;
        File internal = DownloadConfig2.getContext().getFilesDir();
        if (!internal.exists()) internal.mkdirs();
        if (internal.exists() && internal.isDirectory()) {
            if (settings.getInt(StringDecryptor.decode(""), 0) == 1 || RomDetector3.isHuaweiRom()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    if (StorageUtils.getCachedResult())
                        dir = internal.getPath();
                }
            }
        }
        return dir;
    }

    void handleStatus(DownloadInfo info) {
        if (pendingAd.task == null || info == null || info.getDownloadId() == 0) return;
        int status = info.getStatusCode();
        if (status == -1 || status == -4) {
            a.a().a(adId, 2);
        } else if (AdDownloadUtils.isAdTask(pendingAd.task)) {
            a.a().a(adId, 2);
        }
        switch (status) {
            case -4:
            case -1:
                ensureInfoListener();
                DownloadRecord record = new DownloadRecord(pendingAd.task, pendingAd.info, pendingAd.stat, info.getDownloadId());
                TaskRegistry.getInstance().putRecord(record);
                break;
            case -3:
                if (AppUtils.isAdDownload(pendingAd.task)) {
                    AppUtils.logStatus();
                } else {
                    a.a().b(adId, 5);
                    scheduleDelayedCheck();
                }
                break;
            case -2:
                a.a().b(adId, 4);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                a.a().b(adId, 3);
                break;
            default:
                break;
        }
    }

    void notifyListeners(DownloadInfo info, TaskKey key, List<DownloadListener2> listeners) {
        if (listeners.isEmpty()) return;
        if (info == null || key == null) {
            for (DownloadListener2 listener : listeners) listener.onIdle();
            return;
        }
        int progress = 0;
        try {
            if (info.getTotalBytes() > 0)
                progress = (int) (info.getDownloadedBytes() * 100 / info.getTotalBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (progress < 0) progress = 0;
        key.bindInfo(info);
        for (DownloadListener2 listener : listeners) {
            switch (info.getStatusCode()) {
                case -4:
                    if (AppUtils.isAdDownload(pendingAd.task)) {
                        key.status = -3;
                        listener.onInstalled(key);
                    } else {
                        listener.onIdle();
                    }
                    break;
                case -3:
                    if (AppUtils.isAdDownload(pendingAd.task)) listener.onInstalled(key);
                    else listener.onDownloadFinished(key);
                    break;
                case -2:
                    listener.onDownloadPaused(key, progress);
                    break;
                case -1:
                    listener.onDownloadFailed(key);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                    listener.onDownloadActive(key, progress);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 1) {
            ConfigCallback2 callback = DownloadConfig2.getConfigSource();
            if (callback != null && callback.isEnabled())
                a.a().a(StringDecryptor.decode(""), pendingAd);
        }
    }

    public static List<DownloadListener2> collectListeners(Map<Integer, Object> map) {
        List<DownloadListener2> result = new ArrayList<>();
        if (map == null || map.isEmpty()) return result;
        for (Object obj : map.values()) {
            if (obj instanceof DownloadListener2)
                result.add((DownloadListener2) obj);
            else if (obj instanceof SoftReference) {
                SoftReference<Object> ref = (SoftReference<Object>) obj;
                if (ref.get() instanceof DownloadListener2)
                    result.add((DownloadListener2) ref.get());
            }
        }
        return result;
    }
}
