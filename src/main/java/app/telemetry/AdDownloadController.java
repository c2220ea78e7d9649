package app.telemetry;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ss.android.downloadlib.d.a;
import com.ss.android.socialbase.appdownloader.DownloadHandlerService;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import org.json.JSONObject;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdDownloadController implements TaskConfigurable, WeakHandler.MessageListener {
    private static final String logTag = AdDownloadController.class.getSimpleName();
    private final WeakHandler handler;

    private final Map<Integer, Object> listeners;
    private WeakReference<Context> contextRef;
    private TaskKey statusInfo;
    // event params
    private EventInfo2 eventParams;
    // ad params
    private AdParams adParams;
    // download info
    private DownloadInfo downloadInfo;
    private DownloadTaskHandler helper;
    private long taskId;
    private DownloadInfo taskParams;
    private TaskObserver resultCallback;
    private long finishTime;
    private FetchTask fetchTask;
    private boolean running;
    private boolean firstTime;

    public AdDownloadController() {
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
        listeners = new ConcurrentHashMap<>();
        resultCallback = new DownloadTaskHandler.MessageForwarder(handler);
        this.taskId = -1L;
        taskParams = null;
        eventParams = null;
        this.adParams = null;
        this.helper = new DownloadTaskHandler();
    }

    @Override
    public AdDownloadController configure(int id, DownloadListener2 listener) {
        return putListener(id, listener);
    }

    @Override
    public AdDownloadController configure(Context context) {
        return bindContext(context);
    }

    @Override
    public AdDownloadController configure(AdParams adParams) {
        return bindAdParams(adParams);
    }

    @Override
    public AdDownloadController configure(EventInfo2 eventInfo) {
        return bindEventParams(eventInfo);
    }

    @Override
    public AdDownloadController configure(DownloadInfo taskParams) {
        return bindTask(taskParams);
    }


    public AdDownloadController bindContext(Context context) {
        if (context != null) {
            this.contextRef = new WeakReference<>(context);
        }
        DownloadConfig2.setContextIfAbsent(context);
        return this;
    }


    public AdDownloadController putListener(int id, DownloadListener2 listener) {
        if (listener != null) {
            JSONObject settings = AppContextHolder.getSettingsJson();
            int usage = settings.optInt(StringDecryptor.decode(""));
            if (usage == 1) {
                listeners.put(id, listener);
            } else {
                listeners.put(id, new SoftReference<>(listener));
            }
        }
        return this;
    }

    public AdDownloadController bindTask(DownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            // put info into task registry
            TaskRegistry.getInstance().putTask(downloadInfo);
            taskId = downloadInfo.getId();
            taskParams = downloadInfo;
            if (AdDownloadUtils.isAdTask(downloadInfo)) {
                ((AdTaskParamsImpl) downloadInfo).setSize(3L);

                DownloadRecord record = TaskRegistry.getInstance().getRecord(taskId);
                if (record != null && record.getSize() != 3) {
                    record.setSize(3);
                    RecordStore.getInstance().saveRecord(record);
                }
            }
        }
        return this;
    }

    public AdDownloadController bindAdParams(AdParams adParams) {
        this.adParams = adParams;
        TaskRegistry.getInstance().putStat(taskId, getAdParams());
        return this;
    }

    public AdDownloadController bindEventParams(EventInfo2 eventInfo) {
        this.eventParams = eventInfo;
        firstTime = (getEventParams().getMode() == 0);
        TaskRegistry.getInstance().putInfo(taskId, getEventParams());
        return this;
    }

    @Override
    public void start() {
        running = true;
        
        // put info into task registry
        TaskRegistry.getInstance().putInfo(taskId, getEventParams());
        TaskRegistry.getInstance().putStat(taskId, getAdParams());

        // bind to task
        helper.bindAd(taskId);

        startFetchTask();
    }

    @Override
    public boolean checkState(int flags) {
        if (flags == 0) {
            listeners.clear();
        } else {
            listeners.remove(flags);
        }
        if (listeners.isEmpty()) {
            running = false;
            finishTime = System.currentTimeMillis();
            if (downloadInfo != null) {
                ConfigBuilder2.getInstance(DownloadConfig2.getContext()).removeObservers(downloadInfo.getDownloadId());
            }
            if (fetchTask != null && fetchTask.getStatus() != AsyncTask.Status.FINISHED) {
                fetchTask.cancel(true);
            }
            helper.dispatchInfo(downloadInfo);
            EventReporter9.sendEvent(logTag, StringDecryptor.decode("") + (downloadInfo == 
                    null ? "" : downloadInfo.getUrl()), null);
            handler.removeCallbacksAndMessages(null);
            statusInfo = null;
            downloadInfo = null;
            return true;
        }
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (downloadInfo != null) {
            if (enabled) {
                StatusListener listener = DownloadHelper.getInstance().getStatusListener();
                if (listener != null) {
                    listener.onTaskUpdate(downloadInfo);
                }
                ConfigBuilder2.getInstance(AppContextHolder.getAppContext()).cancel(downloadInfo.getDownloadId(), true);
            } else {
                Intent intent = new Intent(DownloadConfig2.getContext(), DownloadHandlerService.class);
                intent.setAction(StringDecryptor.decode(""));
                intent.putExtra(StringDecryptor.decode(""), downloadInfo.getDownloadId());
                DownloadConfig2.getContext().startService(intent);
            }
        }
    }

    @Override
    public boolean isReady() {
        return running;
    }

    public boolean hasDownloadInfo() {
        return downloadInfo != null;
    }

    @Override
    public long getSize() {
        return finishTime;
    }

    @Override
    public void update(long taskId, int versionCode) {
        if (versionCode == 2 || versionCode == 1) {
            if (taskId > 0) {
                DownloadInfo paramsById = TaskRegistry.getInstance().getTask(taskId);
                if (paramsById != null) {
                    this.taskParams = paramsById;
                    this.taskId = taskId;

                    // bind to the new task
                    helper.bindAd(taskId);
                }
            } else {
                AppUtils.reportIllegalState();
            }
        } else {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        if (helper.handleDownloadAction(getContext(), versionCode, firstTime)) {
            return;
        }
        final boolean progressVisible = tryLaunchApp(versionCode);
        switch (versionCode) {
            case 1:
                if (!progressVisible) {
                    EventReporter9.sendEvent(logTag, StringDecryptor.decode("") + taskId + StringDecryptor.decode(""), null);
                    resumeAction(true);
                }
                break;
            case 2:
                if (!progressVisible) {
                    EventReporter9.sendEvent(logTag, StringDecryptor.decode("") + taskId + StringDecryptor.decode(""), null);
                    tryStartAction(true);
                }
                break;
        }
    }

    private boolean isAdAllowed() {
        JSONObject settings = AppContextHolder.getSettingsJson();
        int interWifi = settings.optInt(StringDecryptor.decode(""), 0);
        if (interWifi != 0) {
            return false;
        }
        return DelayedTaskHandler.hasDownloadInfo(taskParams) && DelayedTaskHandler.isFailedStatus(downloadInfo);
    }

    private boolean tryLaunchApp(int versionCode) {

        if (!isAdAllowed()) {
            return false;
        }

        int progressBarVisibility = -1;
        String deepLink = taskParams.getDeepLink().getOpenUrl();
        switch (versionCode) {
            case 1:
                progressBarVisibility = 5;
                break;
            case 2:
                progressBarVisibility = 4;
                break;
        }
        a.a().a(taskId, versionCode);
        boolean addressable = DeepLinkOpener.tryStartActivity(DownloadConfig2.getContext(), deepLink);
        if (addressable) {
            Message message = Message.obtain();
            message.what = progressBarVisibility;
            message.obj = taskParams.getId();
            handler.sendMessageDelayed(message, DelayedTaskHandler.getInstance().getDelay());
            DelayedTaskHandler.getInstance().scheduleMessage(progressBarVisibility, taskParams, eventParams);
        } else {
            a.a().a(taskId, false, 0);
        }
        return addressable;
    }

    private void tryStartAction(boolean onClick) {
        int status = helper.toStatusFlag(firstTime);
        switch (status) {
            case 1:
                if (onClick) {
                    a.a().a(taskId, 1);
                }
                DownloadConfig2.getActionHandler().handleAction(getContext(), taskParams, getAdParams(), getEventParams());
                break;
            default:
                processDownloadTask(onClick);
                break;
        }
    }

    private void resumeAction(boolean onClick) {
        if (onClick) {
            a.a().a(taskId, 1);
        }
        continueDownload(onClick);
    }

    private void processDownloadTask(boolean onClick) {
        prepareInstall(onClick);
        helper.cancelPending();
    }

    private void onPrepared() {
        onReadyToDownload();
    }

    public void notifyListeners() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener2 i : DownloadTaskHandler.collectListeners(listeners)) {
                    i.onRefresh(getStatusInfo());
                }
            }
        });
    }

    @Override
    public void onMessage(Message msg) {
        if (msg == null || !running) {
            return;
        }
        final int clearType = msg.what;
        switch (clearType) {
            case 3:
                downloadInfo = (DownloadInfo) msg.obj;
                helper.dispatchMessage(msg, getStatusInfo(),
                        DownloadTaskHandler.collectListeners(listeners));
                break;
            case 4: {
                if (DownloadConfig2.getConfigSource() != null && DownloadConfig2.getConfigSource().isIntercepted()) {
                    return;
                }
                a.a().a(taskId, false, 2);
                tryStartAction(false);
            }
            break;
            case 5: {
                if (DownloadConfig2.getConfigSource() != null && DownloadConfig2.getConfigSource().isIntercepted()) {
                    return;
                }
                a.a().a(taskId, false, 1);
                resumeAction(false);
            }
            break;
        }
    }


    private Context getContext() {
        return contextRef != null && contextRef.get() != 
                null ? contextRef.get() :
                DownloadConfig2.getContext();
    }

    private EventInfo2 getEventParams() {
        return eventParams == null ? new EventParamsImpl.EventParamsBuilder().build() : eventParams;
    }

    private AdParams getAdParams() {
        return adParams == null ? new AdParamsImpl.AdParamsBuilder().build() : adParams;
    }

    private void continueDownload(final boolean onClick) {
        EventReporter9.sendEvent(logTag, StringDecryptor.decode(""), null);
        boolean canResume = helper.shouldRetry(downloadInfo);
        if (canResume) {
            EventReporter9.sendEvent(logTag, StringDecryptor.decode(""), null);
            prepareInstall(onClick);
        } else {
            EventReporter9.sendEvent(logTag, StringDecryptor.decode(""), null);
            DownloadConfig2.getActionHandler().handleAction(getContext(), taskParams, getAdParams(), getEventParams());
        }
    }


    private void prepareInstall(boolean onClick) {
        EventReporter9.sendEvent(logTag, StringDecryptor.decode(""), null);
        if (this.downloadInfo != null && (this.downloadInfo.getStatusCode() == -3
                || ConfigBuilder2.getInstance(DownloadConfig2.getContext()).isDownloaded(this.downloadInfo.getDownloadId()))) {
            EventReporter9.sendEvent(logTag, StringDecryptor.decode("") + downloadInfo.getStatusCode(), null);
            helper.handleStatus(this.downloadInfo);
            if (this.downloadInfo != null && taskParams != null) {
                this.downloadInfo.cba(taskParams.getTotalBytes());
            }
            DownloadHelper.getInstance().handleEvent(
                    DownloadConfig2.getContext(), this.downloadInfo.getDownloadId(), this.downloadInfo.getStatusCode());
        } else {
            if (onClick) {
                a.a().a(taskId, 2);
            }
            EventReporter9.sendEvent(logTag, StringDecryptor.decode(""), null);
            helper.ensureStorageReady(new ActionCallback3() {
                @Override
                public void onSuccess() {
                    EventReporter9.sendEvent(logTag, StringDecryptor.decode(""), null);
                    onPrepared();
                }

                @Override
                public void onFailure(String reason) {
                    EventReporter9.sendEvent(logTag, StringDecryptor.decode(""), null);
                }
            });
        }
    }

    private void onReadyToDownload() {
        for (DownloadListener2 i : DownloadTaskHandler.collectListeners(listeners)) {
            i.onDownloadStart(taskParams, getAdParams());
        }
        int id = helper.startDownload(DownloadConfig2.getContext(), resultCallback);
        EventReporter9.sendEvent(logTag, StringDecryptor.decode("") + id, null);
        if (id != 0) {
            if (downloadInfo == null) {
                helper.ensureInfoListener();
            } else {
                helper.handleStatus(downloadInfo);
            }
            TaskRegistry.getInstance().putRecord(new DownloadRecord(taskParams, getEventParams(), getAdParams(), id));
        } else {
            DownloadInfo temp = new DownloadInfo.DownloadInfoBuilder().withUrl(taskParams.getDownloadUrl()).build();
            temp.cay(-1);
            sendDownloadInfo(temp);
            a.a().a(taskId, new com.ss.android.socialbase.downloader.e.a(2, StringDecryptor.decode("")));
            AppUtils.reportIllegalState();
        }
        FileCacheManager.getInstance().getPathMap().remove(id);
        if (helper.isPromptPending(hasDownloadInfo())) {
            DownloadConfig2.getActionHandler().handleAction(getContext(), taskParams, getAdParams(), getEventParams());
            EventReporter9.sendEvent(logTag, StringDecryptor.decode("") + id, null);
        }
    }

    public void cancelDownload() {
        if (listeners.size() == 0) {
            return;
        }
        for (DownloadListener2 i : DownloadTaskHandler.collectListeners(listeners)) {
            i.onIdle();
        }
        if (downloadInfo != null) {
            this.downloadInfo.cay(-4);
        }
    }

    private void sendDownloadInfo(DownloadInfo info) {
        Message message = Message.obtain();
        message.what = 3;
        message.obj = info;
        handler.sendMessage(message);
    }


    private void startFetchTask() {
        if (fetchTask != null && fetchTask.getStatus() != AsyncTask.Status.FINISHED) {
            fetchTask.cancel(true);
        }
        fetchTask = new FetchTask();
        AsyncTaskExecutor.executeTask(fetchTask, new String[]{taskParams.getDownloadUrl(), taskParams.getPackageName()});
    }


    private TaskKey getStatusInfo() {
        if (statusInfo == null) {
            statusInfo = new TaskKey();
        }
        return statusInfo;
    }

    @Override
    public void release() {
        TaskRegistry.getInstance().removeTask(taskId);
    }

    class FetchTask extends AsyncTask<String, Void, DownloadInfo> {

        private FetchTask() {}

        @Override
        protected DownloadInfo doInBackground(String... params) {
            return queryDownloadInfo(params);
        }

        @Override
        protected void onPostExecute(DownloadInfo info) {
            handleResult(info);
        }

        protected DownloadInfo queryDownloadInfo(String... params) {
            if (params != null && (params.length < 1 || !TextUtils.isEmpty(params[0]))) {
                String url = params[0];
                DownloadInfo result = null;
                if (taskParams != null && !TextUtils.isEmpty(taskParams.getFilePath())) {
                    result = ConfigBuilder2.getInstance(DownloadConfig2.getContext()).findDownloadInfo(url, 
                            taskParams.getFilePath());
                }
                if (result == null) {
                    result = DownloadHelper.getInstance().findTask(DownloadConfig2.getContext(), url);
                }
                return result;
            } else {
                return null;
            }
        }

        protected void handleResult(DownloadInfo result) {
            super.onPostExecute(result);
            if (isCancelled()) {
                return;
            }
            if (taskParams == null) {
                return;
            }
            try {
                boolean isDefaultUrl = AppUtils.checkInstalledApp(taskParams.getPackageName(), 
                        taskParams.getVersionCode(), taskParams.getVersionName()).isInstalled();
                if (result == null || result.getDownloadId() == 0 || !isDefaultUrl && 
                        ConfigBuilder2.getInstance(DownloadConfig2.getContext()).isFileMissing(result)) {
                    if (result != null) {
                        if (ConfigBuilder2.getInstance(DownloadConfig2.getContext()).isFileMissing(result)) {
                            DownloadNotifier5.getInstance().dismiss(result.getDownloadId());
                            downloadInfo = null;
                        }
                    }
                    if (downloadInfo != null) {
                        ConfigBuilder2.getInstance(DownloadConfig2.getContext()).removeObservers(downloadInfo.getDownloadId());
                        ConfigBuilder2.getInstance(getContext()).addObserver(downloadInfo.getDownloadId(), resultCallback);
                    }
                    if (isDefaultUrl) {
                        downloadInfo = new DownloadInfo.DownloadInfoBuilder().withUrl(taskParams.getDownloadUrl()).build();
                        downloadInfo.cay(-3);
                        helper.notifyListeners(downloadInfo, getStatusInfo(), DownloadTaskHandler.collectListeners(listeners));
                    } else {
                        for (DownloadListener2 i : DownloadTaskHandler.collectListeners(listeners)) {
                            i.onIdle();
                        }
                        downloadInfo = null;
                    }
                } else {
                    ConfigBuilder2.getInstance(DownloadConfig2.getContext()).removeObservers(result.getDownloadId());
                    boolean wifiLimit = !DownloadSettings.getById(result.getDownloadId()).getFlagOr(StringDecryptor.decode(""),
                            true);
                    if (downloadInfo != null && (downloadInfo.getStatusCode() == -4 || (!wifiLimit &&
                            downloadInfo.getStatusCode() == -1))) {
                        downloadInfo = null;
                    } else {
                        downloadInfo = result;
                        ConfigBuilder2.getInstance(DownloadConfig2.getContext()).addObserver(downloadInfo.getDownloadId(), resultCallback);
                    }

                    helper.notifyListeners(downloadInfo, getStatusInfo(), DownloadTaskHandler.collectListeners(listeners));
                }
                helper.reportStatus(downloadInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
