package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.daltedex.ezalter.ChangedDefaultParam;
import com.daltedex.ezalter.ChangedExpMeta;
import com.daltedex.ezalter.ExpState;
import com.daltedex.ezalter.EzalterClient;
import com.daltedex.ezalter.RequestInitiatorHTTPImpl;
import com.daltedex.ezalter.SyncExpConsts;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ExpSyncManager
{
    private static final String LOG_TAG = StringDecryptor.decode("");
    private HashMap<String, String> expParams;
    private ArrayList<String> pendingExpIds;
    private ExpRequestBuilder request;
    private boolean needsSync = true;
    private Context context;
    private SyncListener listener;
    private HashMap<String, ExpRecord> expStates;
    private HashSet<String> joinedExpNames;
    private ExpDao cacheStore;
    private ExpDatabaseWriter notifier;
    private HandlerThread handlerThread;
    private Handler handler;
    private boolean requestStarted;

    public ExpSyncManager(Context context, SyncListener listener)
    {
        this.context = context;
        this.listener = listener;
        expStates = new HashMap<>();
        joinedExpNames = new HashSet<>();
        ExpDbHelper storage = ExpDbHelper.getInstance(this.context);
        cacheStore = new ExpDao(this.context, storage);
        notifier = new ExpDatabaseWriter(this.context, storage);
        handlerThread = new HandlerThread(StringDecryptor.decode(""));
        handlerThread.start();
        long suspendTime = EzalterSettings.getInstance().getLong(StringDecryptor.decode(""), 0L);
        // 暂停同步未满三天时保持暂停
        if (suspendTime != 0L && System.currentTimeMillis() - suspendTime < TimeUnit.DAYS.toMillis(3L)) {
            needsSync = false;
        }
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (! needsSync) {
                    return;
                }
                try {
                    switch (msg.what) {
                        case 0:
                        case 2:
                            joinExperiments();
                            syncPendingExperiments();
                            break;
                        case 1:
                            syncPendingExperiments();
                            break;
                    }
                } catch (RuntimeException e) {
                    DebugLog.logException(e);
                }
                super.handleMessage(msg);
            }
        };
        StatsReporter2.init();
        requestStarted = false;
    }

    private void joinExperiments()
    {
        ExpChangeSet joinResult = request.createRequest();
        if (applyJoinResponse(joinResult)) {
            DebugLog.debug(LOG_TAG, StringDecryptor.decode(""), pendingExpIds);
            syncExperiments(pendingExpIds, false);
        }
        updateSyncState(joinResult);
        StatsReporter2.recordResult(joinResult);
    }

    private void syncPendingExperiments()
    {
        ExpFilter batch = buildPendingBatch();
        if (batch.items.size() == 0) {
            DebugLog.info(LOG_TAG, StringDecryptor.decode(""));
        } else {
            ResultBatch result = request.createFilteredRequest(batch);
            applyBatchResponse(result);
            updateSyncState(result);
            StatsReporter2.recordResult(result);
        }
    }

    private void updateSyncState(SyncResult result)
    {
        EzalterSettings settings = EzalterSettings.getInstance();

        // 4701、4702 时暂停同步并记录时间，其余结果恢复同步
        if (result.bizCode == 4701 || result.bizCode == 4702) {
            if (needsSync) {
                settings.putLong(StringDecryptor.decode(""), System.currentTimeMillis());
                needsSync = false;
            }
        }else{
            if (! needsSync) {
                settings.putLong(StringDecryptor.decode(""), 0L);
                needsSync = true;
            }
        }
    }

    /**
     * 配置实验调用客户端
     */
    public void configure(String activateId, String channel, String versionCode,
            String osAttr, String vendorAttr, String deviceId, ArrayList<String> prefetchIds)
    {
        DebugLog.warn(LOG_TAG, StringDecryptor.decode(""),
                activateId, channel, deviceId);
        long configStartTime= System.currentTimeMillis();
        RequestInitiatorHTTPImpl requestInitator = new RequestInitiatorHTTPImpl(context);
        request = new ExpRequestBuilder(context, requestInitator, activateId,
                "", EzalterClient.ActivateRegion.OTHER, channel, versionCode,
                osAttr, vendorAttr, deviceId);
        reloadStates();
        pendingExpIds = prefetchIds;
        requestStarted = true;
        StatsReporter2.recordValue(StringDecryptor.decode(""),
                System.currentTimeMillis() - configStartTime);
    }

    private void reloadStates()
    {
        expStates = cacheStore.loadExperiments();
        expParams = cacheStore.loadValues();
        joinedExpNames = cacheStore.loadKeys();
    }

    /**
     * 判断实验客户端是否已配置
     */
    public boolean isConfigured()
    {
        return requestStarted;
    }

    /**
     * 同步实验信息
     * @param forceSync 是否强制同步剩余的实验
     */
    public void syncExperiments(ArrayList<String> prefetchExpList, boolean forceSync)
    {
        if (prefetchExpList != null && prefetchExpList.size() != 0){
            applyExperiments(prefetchExpList, forceSync);
            postSyncMessage();
        }
    }

    /**
     * 注册实验地区
     */
    public void updateRegion(String activateId, EzalterClient.ActivateRegion region)
    {
        request.updateRegion(activateId, region);
        postJoinMessage();
    }

    private void applyExperiments(ArrayList<String> prefetchExpList, boolean forceSync)
    {
        synchronized (this) {
            PrefetchApplier prefetchApplier
                    = new PrefetchApplier(expStates, joinedExpNames);
            HashMap<String, ChangedExpMeta> metas = prefetchApplier.applyPrefetch(prefetchExpList);
            DebugLog.info(LOG_TAG, StringDecryptor.decode(""),
                    prefetchExpList.toString(), metas.toString());
            ArrayList<String> addList = new ArrayList<String>();
            for (String expName : prefetchExpList){
                if (! joinedExpNames.contains(expName)){
                    addList.add(expName);
                    joinedExpNames.add(expName);
                }
            }
            if (addList.size() > 0 || metas.size() > 0){
                notifier.saveChanges(prefetchExpList, metas);
            }
            if (metas.size() > 0){
                reloadStates();
                if (listener != null){
                    listener.onSyncFinished();
                }
            }
            if (forceSync){
                reloadStates();
                postSyncMessage();
            }
        }
    }

    private boolean applyJoinResponse(ExpChangeSet joinResult)
    {
        if (joinResult.httpCode != HttpURLConnection.HTTP_OK) {
            DebugLog.warn(LOG_TAG, StringDecryptor.decode(""),
                    joinResult.httpCode);
            return false;
        }
        if (joinResult.bizCode != 2000) {
            DebugLog.warn(LOG_TAG, StringDecryptor.decode(""),
                    joinResult.bizCode);
            return false;
        }
        synchronized (this){
            ExpDiffer expDiffer = new ExpDiffer(expStates, joinedExpNames);
            HashMap<String, ChangedExpMeta> metas = expDiffer.computeChanges(joinResult.changes);
            ParamDiffer paramDiffer = new ParamDiffer(joinResult.params, expParams);
            HashMap<String, ChangedDefaultParam> defaultParams = paramDiffer.diff();

            DebugLog.info(LOG_TAG, StringDecryptor.decode(""),
                    joinResult.toString(), metas.toString());
            if (metas.size() > 0 || defaultParams.size() > 0){
                notifier.saveAll(metas, defaultParams);
                reloadStates();
                if (listener != null){
                    listener.onSyncFinished();
                }
            }
            return metas.size() > 0;
        }
    }

    private void applyBatchResponse(ResultBatch batch)
    {
        if (batch.httpCode != HttpURLConnection.HTTP_OK) {
            DebugLog.warn(LOG_TAG, StringDecryptor.decode(""),
                    batch.httpCode);
            return;
        }
        if (batch.bizCode != 2000) {
            DebugLog.warn(LOG_TAG, StringDecryptor.decode(""),
                    batch.bizCode);
            return;
        }
        synchronized (this){
            SyncResultApplier applier = new SyncResultApplier(expStates, joinedExpNames);
            HashMap<String, ChangedExpMeta> metas = applier.applySyncResults(batch.results);
            DebugLog.info(LOG_TAG, StringDecryptor.decode(""),
                    batch.toString(), metas.toString());
            if (metas.size() > 0){
                notifier.saveExpMetas(metas);
                reloadStates();
                if (listener != null){
                    listener.onSyncFinished();
                }
            }
        }
    }

    private ExpFilter buildPendingBatch()
    {
        ExpFilter batch = new ExpFilter();
        synchronized (this){
            for (String activateId : expStates.keySet()) {
                ExpRecord record = expStates.get(activateId);
                if (record.state == ExpState.JOIN_NOT_SYNCED
                        || record.state == ExpState.ABANDON_NOT_SYNCED) {
                    SyncExpConsts.RequestStatus status = SyncExpConsts.RequestStatus.JOINED;
                    if (record.state == ExpState.ABANDON_NOT_SYNCED) {
                        status = SyncExpConsts.RequestStatus.ABANDONED;
                    }
                    ExpRequest expMeta = new ExpRequest(activateId, record.attribute, status);
                    if (status == SyncExpConsts.RequestStatus.JOINED) {
                        expMeta.timestamp = record.timestamp;
                    }
                    batch.items.add(expMeta);
                }
            }
            return batch;
        }
    }

    private void postJoinMessage()
    {
        Message msg = handler.obtainMessage(0);
        handler.sendMessage(msg);
    }

    private void postSyncMessage()
    {
        Message msg = handler.obtainMessage(1);
        handler.sendMessage(msg);
    }

    /**
     * 安排实验同步
     */
    public void scheduleSync()
    {
        final long startTime = System.currentTimeMillis();
        Random random = new Random();
        int randomTime = random.nextInt(5 * 60);

        final long timerArg = TimeUnit.SECONDS.toMillis(randomTime);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long aliveDuration = System.currentTimeMillis() - startTime;
                EzalterSettings settings = EzalterSettings.getInstance();
                long lastSyncTS = settings.getLong(StringDecryptor.decode(""), 0);
                long lastSyncTime = System.currentTimeMillis() - lastSyncTS;
                String identifier = StringDecryptor.decode("");
                boolean needCancel = true;
                if (aliveDuration > timerArg * 3) {
                    if (System.currentTimeMillis() - lastSyncTS < TimeUnit.HOURS.toMillis(2L)) {
                        needCancel = false;
                        identifier = StringDecryptor.decode("");
                    }else{
                        identifier =  StringDecryptor.decode("");
                    }
                }
                if (needCancel) {
                    AlarmScheduler.cancelUpdates(context);
                }
                StatsReporter2.recordTimings(identifier, aliveDuration, timerArg, lastSyncTime);
            }
        }, timerArg);
        StatsReporter2.recordTimings(StringDecryptor.decode(""), -1L, timerArg, -1L);
    }

    public void forceSync()
    {
        Message joinMsg = handler.obtainMessage(2);
        handler.sendMessage(joinMsg);
        Message syncMsg = handler.obtainMessage(1);
        handler.sendMessage(syncMsg);
    }

    public interface SyncListener
    {
        void onSyncFinished();
    }
}
