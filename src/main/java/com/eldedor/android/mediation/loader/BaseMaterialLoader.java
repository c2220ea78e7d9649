package com.eldedor.android.mediation.loader;

import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.eldedor.android.mediation.api.IMediationDataCollector;
import com.eldedor.android.mediation.api.MaterialRequestType;
import com.eldedor.android.mediation.core.CachedMaterial;
import com.eldedor.android.mediation.impl.ILoadImplListener;
import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.IPlatform;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.eldedor.android.mediation.impl.MaterialImpl;
import com.eldedor.android.mediation.sdk.AdEventTracker;
import com.eldedor.android.mediation.sdk.DebugLogEvent;
import com.eldedor.android.mediation.sdk.LoadTimeRecorder;
import com.eldedor.android.mediation.sdk.MaterialFilter;
import com.eldedor.android.mediation.sdk.MediationManager;
import com.eldedor.android.mediation.sdk.PlatformChecker;
import com.eldedor.android.mediation.sdk.config.FunctionConfig;
import com.eldedor.android.mediation.sdk.impression.ImpressionExecutors;
import com.eldedor.android.mediation.sdk.policy.AdEventType;
import com.eldedor.android.mediation.sdk.policy.FrequencyCapManager;
import com.eldedor.android.mediation.utility.DebugLogger;
import com.eldedor.android.mediation.utility.DeviceInfoUtils;
import com.eldedor.android.mediation.utility.SspReport;
import com.eldedor.android.mediation.utility.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.telemetry.EventRecord2;
import app.telemetry.EventReporter2;
import app.telemetry.StringDecryptor;

/**
 * SDK的mediation部分通过这个类来处理物料获取
 *
 * <ul>
 *     <li><code>setListener</code>设置一个监听器，这样就可以被通知到物料的返回。</li>
 *     <li><code>getAvailableCount</code>查询当前可以提供物料的个数。</li>
 *     <li><code>pollMaterials</code>获取一定数量的物料。</li>
 * </ul>
 *
 */
public abstract class BaseMaterialLoader implements LoaderSubscriber, ILoadImplListener, Comparable {

    /**
     * MaterialModel请求监听器
     */
    public interface LoaderListener {
        /**
         * 物料加载成功。
         */
        void onFillSuccess();

        /**
         * 物料加载失败。
         */
        void onFillFailure();

        /**
         * 有更多物料到达。
         */
        void onMoreMaterial();
    }

    /**
     * Fill states: IDLE means no fill is running, LOADING lasts from onPostExecute until
     * setLoadState or onStateChanged ends the fill, and LOADED follows a fill that ended in
     * success. Load callbacks that arrive outside LOADING are reported but do not change the
     * cache.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_LOADED = 2;

    /**
     * Passed to reportLoadResult by onLoadTimeout when the handler's timeout message fires while
     * the loader is still loading.
     */
    private static final int ERROR_TIMEOUT = -2001;

    /**
     * Reported by onLoadSucceed when pendingCount reaches zero and the fill is closed.
     */
    private static final int ERROR_NO_MATERIAL = -2002;

    /**
     * Used for failure callbacks that carry only a message or a Throwable and no error code of
     * their own.
     */
    private static final int ERROR_LOAD_FAILED = -2003;
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    /**
     * When set, startLoad sends no request and settles this loader through onStateChanged instead.
     */
    private BaseMaterialLoader parentLoader;
    /**
     * Used by comparePriority in ascending order, so a lower value sorts first; it is also the
     * tie-breaker when eCPM sorting finds equal values.
     */
    private int priority;
    public boolean enabled = true;
    public String requestTag;
    /**
     * Called back through dispatchLoadSuccess or dispatchLoadFailure on the handler's looper;
     * setListener assigns it by posting to that looper rather than setting it directly.
     */
    LoaderListener listener;
    /**
     * Taken from the LoadTask params at the start of each fill, then merged into the response-time
     * report and copied onto every material cached during that fill.
     */
    Map<String, Object> customParams;

    // 请求SSP时额外携带的参数
    Map<String, Object> extras;
    /**
     * Read and written by onPostExecute, the load callbacks, setLoadState and onStateChanged;
     * checking it against STATE_LOADING is how late or duplicate callbacks are told apart from
     * live ones.
     */
    private int state;
    /**
     * pollMaterials starts an AUTO_REFILL load only while this is true.
     */
    private boolean autoRefill = true;
    protected DebugLogEvent slotConfig;
    protected LoadImpl loadImpl;
    /**
     * setSequence also writes the new value onto every material already in the queue.
     */
    protected int sequence;

    // 缓存时间，单位：毫秒
    protected long cacheTime;
    /**
     * Replaced by the LoadTask's type each time a fill starts; AUTO_REFILL is checked to flag
     * follow-up requests as refills in reportRequestStart.
     */
    public MaterialRequestType requestType = MaterialRequestType.REAL_TIME;
    /**
     * Created in onPostExecute for each fill, attached to every material cached during it, and
     * closed by reportLoadResult.
     */
    protected EventRecord2 loadRecord;

    /** 在一次填充过程中，本次请求的个数 **/
    private int requestCount;

    /** 在一次填充过程中，当前已经加载的个数 **/
    private int loadedCount;

    /** 在一次填充过程中，当前待加载的个数 **/
    private int pendingCount;

    /** 展示时间间隔，单位：秒 **/
    private int impressionIntervalSeconds;
    /** 展示上限 **/
    private int impressionCap;

    /** 点击时间间隔，单位：秒 **/
    private int clickIntervalSeconds;
    /** 点击上限 **/
    private int clickCap;

    /** 合并的LineItemId列表，用于请求和数据上报 **/
    private LinkedHashSet<String> mergedLineItemIds = new LinkedHashSet<>();

    /** 本loader是否因规则限制而无法加载 **/
    private boolean blocked;

    /**
     * 本次请求使用的搜索ID，为空时按广告位生成。
     */
    private String searchId;
    //请求结束监听器们
    private CopyOnWriteArrayList<LoaderSubscriber> subscribers = new CopyOnWriteArrayList<>();

    /**
     * May be null or empty; getPlacementKey then falls back to the slot id.
     */
    private String placement;

    /**
     * Wall-clock start of the current request; reportResponseTime and reportFill set it back to 0,
     * and a value of 0 or less makes them skip timing.
     */
    long requestStartTime;
    /**
     * Taken from elapsedRealtime so load durations are not affected by changes to the wall clock.
     */
    private long fillStartTime;

    // 当前的加载模式
    protected int loadMode;
    // 无填充限时时间，单位：小时
    private int noFillWindowHours;
    // 无填充限制次数
    private int noFillLimit;

    /**
     * Created lazily by getHandler, so its looper is fixed on the first call and comes from
     * loadImpl if loadImpl provides one.
     */
    private LoaderHandler handler;
    /**
     * Fetched from AdEventTracker by slot, placement and target line item, so any loader built
     * with the same three values uses the same queue; cacheMaterial adds to it and the poll
     * methods drain it.
     */
    ConcurrentLinkedQueue<CachedMaterial> materialQueue;

    /**
     * Empty means materials of any line item go into this loader's queue; otherwise materials of
     * other line items are routed to AdEventTracker.
     */
    private String targetLineItemId;
    /**
     * Set in onPostExecute only when loadImpl supports eCPM updates; onEcpmUpdated and
     * onEcpmUpdateFailed accept a value only while it is set, so at most one value is taken per
     * fill.
     */
    private boolean ecpmPending;
    private double ecpm;
    /**
     * Fallback used by getEcpm whenever ecpm is 0 or negative.
     */
    private double defaultEcpm;
    private boolean sortByEcpm;

    /**
     * Set by onStateChanged when a state change arrives while not loading; startLoad on a
     * parent-linked loader consumes it at once instead of waiting for the next change.
     */
    boolean refillPending;

    /**
     * Registers this loader as the LoadImpl listener, so every load, failure and eCPM callback
     * from the adapter arrives in the methods below.
     */
    public BaseMaterialLoader(DebugLogEvent slotConfig, LoadImpl loadImpl, String placement, int sequence, String targetLineItemId) {
        this.slotConfig = slotConfig;
        this.loadImpl = loadImpl;
        this.loadImpl.setLoadImplListener(this);
        this.sequence = sequence;
        this.placement = placement;

        this.targetLineItemId = targetLineItemId;

        materialQueue = AdEventTracker.getInstance().getMaterialQueue(slotConfig.slotId, placement, targetLineItemId);
        // LinkedHashSet keeps insertion order, so a target line item always comes first in the
        // merged IDs sent with requests and reports.
        if (!TextUtils.isEmpty(targetLineItemId)) {
            mergedLineItemIds.add(targetLineItemId);
        }
    }

    protected String getPlacement(){
        return placement;
    }

    protected int getSspId(){
        return loadImpl.getSSPId();
    }

    /**
     * Joins the slot id and the sequence around a string from StringDecryptor.
     */
    protected String getCacheKey(){
        return slotConfig.slotId + StringDecryptor.decrypt("") + sequence;
    }

    /**
     * Pushes this fill's settings into loadImpl and then issues the platform request for count
     * materials.
     */
    public void requestMediation(final Context context, final int count, final boolean autoRefill) {
        // Routes defaultEcpm through onEcpmUpdated, which only stores it while ecpmPending is set.
        if (!loadImpl.supportEcpmUpdate()) {
            onEcpmUpdated(defaultEcpm);
        }
        // The search ID, template size, extras and merged IDs are all set before
        // loadImpl.requestMediation is called.
        loadImpl.setSearchId(getSearchId());
        loadImpl.setChoicePlacement(slotConfig.choicePlacement);
        loadImpl.setTemplateSize(MediationManager.getInstance().getTemplateMaterialSize(slotConfig.slotId));
        loadImpl.setSSPExtras(extras);
        loadImpl.setMergedLineItemIds(getMergedLineItemIds());
        loadImpl.requestMediation(context, count, autoRefill, MediationManager.getInstance().getExtraParams(slotConfig.slotId));
    }

    /**
     * Returns null rather than an empty array when no IDs are merged; every caller in this class
     * checks for null before joining.
     */
    protected String[] getMergedLineItemIds(){
        if (mergedLineItemIds != null && !mergedLineItemIds.isEmpty()){
            String[] lineItemIds = new String[mergedLineItemIds.size()];
            return mergedLineItemIds.toArray(lineItemIds);
        }
        return null;
    }

    /**
     * 填充此loader补余样例列表
     * @param lineItemId
     */
    public void addMergedLineItemId(String lineItemId) {
        // Null or empty IDs are ignored, and the set drops duplicates.
        if (!TextUtils.isEmpty(lineItemId)){
            mergedLineItemIds.add(lineItemId);
        }
    }

    /**
     * onPostExecute asks for this value minus the current queue size; for example, a maximum of 3
     * with 1 material cached requests 2.
     */
    public abstract int getMaxCacheSize();
    public int getMinRefill() {
        return 0;
    }

    /**
     * 当前的缓存池可用样例数量，过期样例会先被移除
     */
    public int getAvailableCount(){
        // Expired materials are destroyed first so they never count; the result is 0 whenever the
        // rules block display, even if the queue holds materials.
        removeExpired();
        // Both flags false: isAdAllowed is used and nothing is recorded.
        if (canLoad(false, false)) {
            return materialQueue.size();
        }
        return 0;
    }

    /**
     * 获取最大等待超时时间
     */
    public long getMaxTimeout() {
        // Used as the delay of the timeout message, which Handler treats as milliseconds.
        return loadImpl.getMaxTimeOutTime();
    }

    public String getPlacementKey(){
        // A null or empty placement falls back to the slot id as a string.
        if (TextUtils.isEmpty(placement)) {
            return String.valueOf(slotConfig.slotId);
        } else {
            return placement;
        }
    }

    /**
     * Interval in seconds and daily cap, as checked in canLoad; a value of 0 or less turns that
     * check off.
     */
    public void setImpressionRule(int interval, int cap) {
        impressionIntervalSeconds = interval;
        impressionCap = cap;
    }

    public void setClickRule(int interval, int cap) {
        clickIntervalSeconds = interval;
        clickCap = cap;
    }

    public void setLoadMode(int type) {
        loadMode = type;
    }

    /**
     * 设置无填充上限规则
     * @param limit 无填充次数达到多少次时需要限制
     * @param limitWindow  限时时间，单位：小时
     */
    public void setNoFillRule(int limit, int limitWindow) {
        // Read by isNoFillCapped in LoadTask; the NoFill events it counts are written by
        // onLoadFailed and cleared by onLoadSucceed.
        this.noFillLimit = limit;
        this.noFillWindowHours = limitWindow;
    }

    private boolean isNoFillCapped() {
        // The rule is active if either value is positive. For example, a limit of 3 with a 2-hour
        // window counts NoFill events over 7,200,000 ms, and 3 or more caps the loader.
        if (noFillLimit > 0 || noFillWindowHours > 0) {
            int limit = noFillLimit;
            long limitWindow = TimeUnit.HOURS.toMillis(noFillWindowHours);
            int impressionCount = MediationManager.sPolicyControl.countEventsByDetails(AdEventType.NoFill,
                    slotConfig.slotId,
                    getLoaderType().getName(),
                    getPlacement() != null ? getPlacementKey() : "",
                    limitWindow);
            return impressionCount >= limit;
        }
        return false;
    }

    /**
     * Runs the checks in a fixed order (platform and slot policy, static impression cap,
     * impression interval, click cap, click interval, then dynamic rules) and returns false at the
     * first one that fails. recordCauseOfFill, set only by LoadTask, chooses isAllowedByRules and
     * records the outcome; otherwise isAdAllowed is used and showFailedCause decides whether the
     * policy failure is recorded.
     */
    private boolean canLoad(boolean recordCauseOfFill, boolean showFailedCause) {

        String placementKey = getPlacement() != null ? getPlacement() : "";
        final long now = System.currentTimeMillis();
        FrequencyCapManager pc = MediationManager.sPolicyControl;

         // Built before any check so that every exit records the same base fields, together with
         // whatever counts were added before that exit.
         HashMap<String,Object> reportMap = new HashMap<>();
         reportMap.put(StringDecryptor.decrypt(""),getLoaderType().getName());
         reportMap.put(StringDecryptor.decrypt(""),getLoaderType().getPlatform().getName());
         reportMap.put(StringDecryptor.decrypt(""),placementKey);
         reportMap.put(StringDecryptor.decrypt(""),slotConfig.slotId);
         reportMap.put(StringDecryptor.decrypt(""),impressionCap);
         reportMap.put(StringDecryptor.decrypt(""),impressionIntervalSeconds);
         reportMap.put(StringDecryptor.decrypt(""), clickCap);
         reportMap.put(StringDecryptor.decrypt(""), clickIntervalSeconds);

        // 统一校验时间规则
         if (recordCauseOfFill) {
             if (!pc.isAllowedByRules(this.getLoaderType().getPlatform().getName(), this.slotConfig.slotId, this.getLoaderType().getName(), placementKey, reportMap,showFailedCause)) {
                 if (recordCauseOfFill) {
                    reportMap.put(StringDecryptor.decrypt(""), false);
                    IMediationDataCollector dataCollect = MediationManager.sDataCollect;
                    dataCollect.recordData(StringDecryptor.decrypt(""), reportMap);
                 }
                 return false;
             }
         } else {
             // In this branch showFailedCause, not recordCauseOfFill, decides whether a policy
             // failure is recorded; pollMaterials passes true here.
             if (!pc.isAdAllowed(this.getLoaderType().getPlatform().getName(), this.slotConfig.slotId, this.getLoaderType().getName(),placementKey, reportMap,showFailedCause)) {
                 if (showFailedCause) {
                     reportMap.put(StringDecryptor.decrypt(""), false);
                     IMediationDataCollector dataCollect = MediationManager.sDataCollect;
                     dataCollect.recordData(StringDecryptor.decrypt(""), reportMap);
                 }
                return false;
            }
        }
        // 86,400,000 ms, one day, passed as the span argument to the cap counts below, in the same
        // way isNoFillCapped passes its window.
        long dayStart = TimeUnit.DAYS.toMillis(1);

        //计算impression_cap
        if (impressionCap > 0) {
            // Blocks once the count reaches the cap; for example, a cap of 5 with 5 impressions in
            // the span returns false.
            int impressionCount = pc.countEventsByDetails(AdEventType.Impression, slotConfig.slotId, this.getLoaderType().getName(), placementKey, dayStart);
            if (recordCauseOfFill){
                if (MediationManager.sDebugMode) {
                    DebugLogger.debug(slotConfig, String.format(Locale.US, StringDecryptor.decrypt(""), getLoaderType().getName(), placementKey, impressionCount, impressionCap));
                }
            }
            reportMap.put(StringDecryptor.decrypt(""),impressionCount);
            if (impressionCount >= impressionCap) {
                if (recordCauseOfFill){
                    reportMap.put(StringDecryptor.decrypt(""), false);
                    reportMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    IMediationDataCollector dataCollect = MediationManager.sDataCollect;
                    dataCollect.recordData(StringDecryptor.decrypt(""), reportMap);
                }
                return false;
            }
        }

        //计算impression_interval
        if (impressionIntervalSeconds > 0) {
            long lastImpression = pc.findLastEventTime(AdEventType.Impression, slotConfig.slotId, null, this.getLoaderType().getName(), placementKey);
            // A last time of 0 means no impression was found, and the interval check is skipped.
            if (lastImpression > 0) {
                long impressionInterval = now - lastImpression;
                if (recordCauseOfFill){
                    if (MediationManager.sDebugMode) {
                        DebugLogger.debug(slotConfig, String.format(Locale.US, StringDecryptor.decrypt(""), getLoaderType().getName(), placementKey, impressionInterval, impressionIntervalSeconds * 1000L));
                    }
                }
                reportMap.put(StringDecryptor.decrypt(""),impressionInterval);
                // For example, an interval of 60 s with the last impression 45,000 ms ago gives
                // 45,000 < 60,000, so the loader is blocked.
                if (impressionInterval < (impressionIntervalSeconds * 1000L)) {
                    if (recordCauseOfFill){
                        reportMap.put(StringDecryptor.decrypt(""), false);
                        reportMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        IMediationDataCollector dataCollect = MediationManager.sDataCollect;
                        dataCollect.recordData(StringDecryptor.decrypt(""), reportMap);
                    }
                    return false;
                }
            }
        }

        if (clickCap > 0) {
            // Same rule as the impression cap, applied to clicks in the one-day span.
            int clickCount = pc.countEventsByDetails(AdEventType.Click, slotConfig.slotId, this.getLoaderType().getName(), placementKey, dayStart);
            if (recordCauseOfFill){
                if (MediationManager.sDebugMode) {
                    DebugLogger.debug(slotConfig, String.format(Locale.US, StringDecryptor.decrypt(""), getLoaderType().getName(), placementKey, clickCount, clickCap));
                }
            }
            if (clickCount >= clickCap) {
                if (recordCauseOfFill){
                    reportMap.put(StringDecryptor.decrypt(""), false);
                    reportMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

                    IMediationDataCollector dataCollect = MediationManager.sDataCollect;
                    dataCollect.recordData(StringDecryptor.decrypt(""), reportMap);
                }
                return false;
            }
        }

        if (clickIntervalSeconds > 0) {
            long lastClick = pc.findLastEventTime(AdEventType.Click, slotConfig.slotId, null, this.getLoaderType().getName(), placementKey);
            // With no recorded click the interval check is skipped, as for impressions.
            if (lastClick > 0) {
                long clickInterval = now - lastClick;
                if (recordCauseOfFill){
                    if (MediationManager.sDebugMode) {
                        DebugLogger.debug(slotConfig, String.format(Locale.US, StringDecryptor.decrypt(""), getLoaderType().getName(), placementKey, clickInterval, clickIntervalSeconds * 1000L));
                    }
                }
                reportMap.put(StringDecryptor.decrypt(""),clickInterval);
                if (clickInterval < (clickIntervalSeconds * 1000L)) {
                    if (recordCauseOfFill){
                        reportMap.put(StringDecryptor.decrypt(""), false);
                        reportMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

                        IMediationDataCollector dataCollect = MediationManager.sDataCollect;
                        dataCollect.recordData(StringDecryptor.decrypt(""), reportMap);
                    }
                    return false;
                }
            }
        }

        // 校验动态控频规则
        if (this.slotConfig.functionConfigEnabled) {// 判断这个广告位是否使用了动态开关
            // Only for slots with dynamic rules enabled. Every rule matching the platform and
            // loader type is checked with its own limits, and the first one that fails blocks the
            // loader. The rule fields in reportMap are overwritten on each pass, so a recorded map
            // shows the rule that was checked last.
            for (FunctionConfig.Rule rule : MediationManager.sFunctionConfigUpdater.getFunctionConfig(this.slotConfig.slotId)
                    .findRules(this.getLoaderType().getPlatform().getName(), this.getLoaderType().getName())) {
                int actImpCap = rule.impressionLimit;
                int actImpInter = rule.impressionInterval;
                int actClkCap = rule.clickLimit;
                int actClkInter = rule.clickInterval;

                reportMap.put(StringDecryptor.decrypt(""),rule.key);
                reportMap.put(StringDecryptor.decrypt(""),actImpCap);
                reportMap.put(StringDecryptor.decrypt(""),actImpInter);
                reportMap.put(StringDecryptor.decrypt(""), actClkCap);
                reportMap.put(StringDecryptor.decrypt(""), actClkInter);
                if (actImpCap > 0) {
                    // Counted by rule rather than by loader name and placement, so one rule can
                    // cover several loaders.
                    int impressionCount = pc.countMatchingEvents(AdEventType.Impression, this.slotConfig.slotId, rule, dayStart);
                    if (recordCauseOfFill){
                        if (MediationManager.sDebugMode) {
                            DebugLogger.debug(slotConfig, String.format(Locale.US, StringDecryptor.decrypt(""), this.slotConfig.slotId, rule.key, impressionCount, actImpCap));
                        }
                    }
                    if (impressionCount >= actImpCap) {
                        if (recordCauseOfFill){
                            reportMap.put(StringDecryptor.decrypt(""), false);
                            reportMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            IMediationDataCollector dataCollect = MediationManager.sDataCollect;
                            dataCollect.recordData(StringDecryptor.decrypt(""), reportMap);
                        }
                        return false;
                    }
                }

                if (actImpInter > 0) {
                    long last = pc.lastEventTimeMatching(AdEventType.Impression, this.slotConfig.slotId, rule);
                    if (recordCauseOfFill){
                        if (MediationManager.sDebugMode) {
                            DebugLogger.debug(slotConfig, String.format(Locale.US, StringDecryptor.decrypt(""), this.slotConfig.slotId, rule.key, now - last, actImpInter * 1000L));
                        }
                    }
                    // The block needs a recorded event (last > 0); the debug line above prints now
                    // - last even when there is none.
                    if (last > 0 && now - last < actImpInter * 1000L) {
                        if (recordCauseOfFill){
                            reportMap.put(StringDecryptor.decrypt(""), false);
                            reportMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            IMediationDataCollector dataCollect = MediationManager.sDataCollect;
                            dataCollect.recordData(StringDecryptor.decrypt(""), reportMap);
                        }
                        return false;
                    }
                }

                if (actClkCap > 0) {
                    int impressionCount = pc.countMatchingEvents(AdEventType.Click, this.slotConfig.slotId, rule, dayStart);
                    if (recordCauseOfFill){
                        if (MediationManager.sDebugMode) {
                            DebugLogger.debug(slotConfig, String.format(Locale.US, StringDecryptor.decrypt(""), this.slotConfig.slotId, rule.key, impressionCount, actClkCap));
                        }
                    }
                    if (impressionCount >= actClkCap) {
                        if (recordCauseOfFill){
                            reportMap.put(StringDecryptor.decrypt(""), false);
                            reportMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            IMediationDataCollector dataCollect = MediationManager.sDataCollect;
                            dataCollect.recordData(StringDecryptor.decrypt(""), reportMap);
                        }
                        return false;
                    }
                }

                if (actClkInter > 0) {
                    long last = pc.lastEventTimeMatching(AdEventType.Click, this.slotConfig.slotId, rule);
                    if (recordCauseOfFill){
                        if (MediationManager.sDebugMode) {
                            DebugLogger.debug(slotConfig, String.format(Locale.US, StringDecryptor.decrypt(""), this.slotConfig.slotId, rule.key, now - last, actClkInter * 1000L));
                        }
                    }
                    if (last > 0 && now - last < actClkInter * 1000L) {
                        if (recordCauseOfFill){
                            reportMap.put(StringDecryptor.decrypt(""), false);
                            reportMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            IMediationDataCollector dataCollect = MediationManager.sDataCollect;
                            dataCollect.recordData(StringDecryptor.decrypt(""), reportMap);
                        }
                        return false;
                    }
                }
            }
        }
        // A passing result is recorded only in the LoadTask mode; display-time checks record
        // nothing when they pass.
        if (recordCauseOfFill){
            reportMap.put(StringDecryptor.decrypt(""), true);
            IMediationDataCollector dataCollect = MediationManager.sDataCollect;
            dataCollect.recordData(StringDecryptor.decrypt(""), reportMap);
        }
        return true;
    }

    /**
     * 请求失败时回调
     */
    @Override
    public void onLoadFailed(String errorMessage) {
        onLoadFailed(ERROR_LOAD_FAILED, errorMessage);
    }

    @Override
    public void onLoadFailed(int errorCode) {
        onLoadFailed(errorCode, null);
    }

    @Override
    public void onLoadFailed(Throwable throwable) {
        // Builds the message as the simple class name, a space, then the message, which Java
        // renders as "null" when it is absent.
        onLoadFailed(ERROR_LOAD_FAILED, throwable.getClass().getSimpleName() + " " + throwable.getMessage());
    }

    /**
     * Returns the head without removing it, or null when the rules block display or the queue is
     * empty.
     */
    public final CachedMaterial peekMaterial() {
        removeExpired();
        if (canLoad(false, false)) {
            return materialQueue.peek();
        } else {
            if (MediationManager.sDebugMode) {
                DebugLogger.warn(slotConfig, StringDecryptor.decrypt(""));
            }
        }
        return null;
    }

    /**
     * Largest cache time among the queued materials, or 0 for an empty queue.
     */
    public final long getLatestCachedTime() {
        long latest = 0;
        for (CachedMaterial cm : materialQueue) {
            if (cm.getCacheTime() > latest) {
                latest = cm.getCacheTime();
            }
        }
        return latest;
    }

    /**
     * Largest request time among the queued materials, or 0 for an empty queue.
     */
    public final long getLatestRequestTime() {
        long latest = 0;
        Iterator<CachedMaterial> itr = materialQueue.iterator();
        while (itr.hasNext()) {
            CachedMaterial cm = itr.next();
            if (cm.getRequestTime() > latest) {
                latest = cm.getRequestTime();
            }
        }
        return latest;
    }

    /**
     * Hands out up to polledCount materials that pass the filter, and may start a refill
     * afterwards.
     */
    public final List<CachedMaterial> pollMaterials(
            Context context,
            int polledCount,
            MaterialFilter filter) {

        final List<CachedMaterial> polled = new ArrayList<>();
        removeExpired();
        // showFailedCause is true here, so a policy failure at hand-out time is recorded.
        if (canLoad(false, true)) {
            // Caps the loop at the queue size; for example, asking for 5 with 2 queued polls
            // twice.
            if (polledCount > materialQueue.size()) {
                polledCount = materialQueue.size();
            }
            for (int i = 0; i < polledCount; i++) {
                CachedMaterial m = materialQueue.poll();
                // Materials the filter rejects go back to the tail, which changes the order of
                // what remains in the queue.
                if (m != null && filter.accept(m)) {
                    polled.add(m);
                } else {
                    materialQueue.add(m);
                }
            }
        } else {
            if (MediationManager.sDebugMode) {
                DebugLogger.warn(slotConfig, StringDecryptor.decrypt(""));
            }
            return polled;
        }

        // A refill starts only when at least one material was handed out and no fill is already
        // running; it passes null params and reuses the last extras.
        if (autoRefill && state != STATE_LOADING) {
            if (!polled.isEmpty()) {
                if (MediationManager.sDebugMode) {
                    DebugLogger.info(slotConfig, this.describe() + StringDecryptor.decrypt(""));
                }
                startLoad(context, MaterialRequestType.AUTO_REFILL, false, null, extras);
            }
        }

        return polled;
    }

    public void subscribe(LoaderSubscriber subscriber) {
        // Posting keeps changes to the subscriber list on the handler's looper, in order with the
        // dispatches.
        getHandler().post(() -> addSubscriber(subscriber));
    }

    public String getSearchId() {
        // Generated once and then reused for every request until setSearchId replaces it; setting
        // null causes a new one to be generated on the next call.
        if (searchId == null) {
            searchId = DeviceInfoUtils.createSearchId(slotConfig.slotId);
        }
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    private HashMap<String, Object> buildReportParams() {
        // Slot, placement key and loader name, plus the merged line item IDs joined into one
        // string when there are any.
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""), slotConfig.slotId);
        String placementKey = getPlacementKey();
        params.put(StringDecryptor.decrypt(""), placementKey);
        params.put(StringDecryptor.decrypt(""), getLoaderType().getName());
        String[] mergedLineItemIds = getMergedLineItemIds();
        if (mergedLineItemIds != null && mergedLineItemIds.length > 0){
            String joinedIds = TextUtils.join(StringDecryptor.decrypt(""), mergedLineItemIds);
            params.put(StringDecryptor.decrypt(""), joinedIds);
        }
        return params;
    }

    @Override
    public void onLoadFailed(int errorCode, String errorMessage) {
        reportResponseTime(false, errorCode);
        MediationManager.sPolicyControl.recordEvent(AdEventType.NoFill,
                getLoaderType().getPlatform().getName(),
                getLoaderType().getName(),
                slotConfig.slotId,
                getPlacement() != null ? getPlacement() : "");
        // A failure outside LOADING, for example after a timeout, is only reported and does not
        // change the state.
        if (state != STATE_LOADING) {
            IMediationDataCollector dataCollect = MediationManager.sDataCollect;
            HashMap<String, Object> params = buildReportParams();
            dataCollect.recordData(StringDecryptor.decrypt(""), params);

            return;
        }

        if (MediationManager.sDebugMode) {
            if (TextUtils.isEmpty(errorMessage)) {
                DebugLogger.info(slotConfig, this.describe() + StringDecryptor.decrypt("") + errorCode);
            } else {
                DebugLogger.info(slotConfig, this.describe() + StringDecryptor.decrypt("") +errorCode + StringDecryptor.decrypt("")+errorMessage);
            }
        }
        HashMap<String, Object> params = buildReportParams();
        params.put(StringDecryptor.decrypt(""), errorCode);
        IMediationDataCollector dataCollect = MediationManager.sDataCollect;
        dataCollect.recordData(StringDecryptor.decrypt(""), params);
        // If the cache still holds displayable materials from earlier fills, the fill ends as a
        // success. getAvailableCount also applies the rules, so a blocked loader ends as a failure
        // even with materials queued.
        if (getAvailableCount() > 0){
            reportLoadResult(errorCode, requestCount, loadedCount, errorMessage);
            setLoadState(true);
        } else {
            reportLoadResult(errorCode, requestCount, 0, errorMessage);
            setLoadState(false);
        }
    }

    /**
     * Ends a fill: records the duration, removes any pending timeout so it cannot fire against the
     * next fill, sets the state, and posts the listener and subscriber dispatch to the handler's
     * looper.
     */
    private void setLoadState(boolean loadSucceeded) {
        long cost = SystemClock.elapsedRealtime() - fillStartTime;
        LoadTimeRecorder.recordDuration(slotConfig.slotId, placement, cost);
        getHandler().removeMessages(LoaderHandler.MSG_TIMEOUT);
        if (loadSucceeded) {
            state = STATE_LOADED;
            getHandler().post(this::dispatchLoadSuccess);


            if (MediationManager.sDebugMode) {
                DebugLogger.debug(slotConfig, describe() + StringDecryptor.decrypt(""));
            }
        } else {
            state = STATE_IDLE;
            getHandler().post(this::dispatchLoadFailure);

            if (MediationManager.sDebugMode) {
                DebugLogger.warn(slotConfig, describe() + StringDecryptor.decrypt(""));
            }
        }
    }

    @Override
    public void onLoadSucceed(MaterialImpl material) {
        // Wraps a single material so the list path handles every case.
        ArrayList<MaterialImpl> materialList = new ArrayList<>();
        materialList.add(material);
        onLoadSucceed(materialList);
    }

    @Override
    public void onLoadSucceed(List<MaterialImpl> materialList) {
        // Outside LOADING the materials are destroyed rather than cached, and one event is
        // recorded for each discarded material.
        if (state != STATE_LOADING) {
            Iterator<MaterialImpl> itr = materialList.iterator();
            while (itr.hasNext()) {
                MaterialImpl impl = itr.next();

                // 不在加载中，丢弃返回的物料
                impl.destroy();

                IMediationDataCollector dataCollect = MediationManager.sDataCollect;
                HashMap<String, Object> params = buildReportParams();
                dataCollect.recordData(StringDecryptor.decrypt(""), params);
            }
            return;
        }

        // For example, a request for 3 answered with 2 leaves 1 pending, and the fill continues.
        pendingCount = pendingCount - materialList.size();

        boolean materialCached = false;
        ArrayList<String> lineItemList = new ArrayList<>();
        for (MaterialImpl impl : materialList) {
            // cacheMaterial returns true in every branch, so this becomes true for any non-empty
            // batch.
            materialCached |= cacheMaterial(impl);

            String lineItemId = impl.getLineItemId();
            if (!TextUtils.isEmpty(lineItemId)) {
                lineItemList.add(lineItemId);
            }
        }
        if (MediationManager.sDebugMode && !lineItemList.isEmpty()) {
            DebugLogger.info(slotConfig, describe() + StringDecryptor.decrypt("") + materialList.size() + StringDecryptor.decrypt("") + lineItemList.toString());
        }
        reportResponseTime(true, 0);
        reportFill(materialList.size());
        HashMap<String, Object> params = buildReportParams();
        params.put(StringDecryptor.decrypt(""), materialList.size());
        if (!TextUtils.isEmpty(targetLineItemId)){
            params.put(StringDecryptor.decrypt(""), targetLineItemId);
        }
        if (!lineItemList.isEmpty()){
            String joinResult = TextUtils.join(StringDecryptor.decrypt(""), lineItemList);
            params.put(StringDecryptor.decrypt(""), joinResult);
        }
        IMediationDataCollector dataCollect = MediationManager.sDataCollect;
        dataCollect.recordData(StringDecryptor.decrypt(""), params);

        // A successful fill clears this loader's NoFill history, which resets the isNoFillCapped
        // count, before the Fill event is recorded.
        MediationManager.sPolicyControl.removeEvents(AdEventType.NoFill,
                slotConfig.slotId,
                getLoaderType().getName(),
                getPlacement() != null ? getPlacement() : "");
        MediationManager.sPolicyControl.recordEvent(AdEventType.Fill,
                getLoaderType().getPlatform().getName(),
                getLoaderType().getName(),
                slotConfig.slotId,
                getPlacement() != null ? getPlacement() : "");
        loadedCount += materialList.size();
        // While materials are still pending, notifyResult reposts MSG_NOTIFY, and
        // reportRequestStart sends a new request for the remaining pendingCount; for example, 3
        // requested and 1 received leads to a request for 2.
        if (pendingCount > 0) {
            if (materialCached) {
                scheduleRefillCheck();
            }
            getHandler().notifyResult(false, MaterialRequestType.AUTO_REFILL.equals(requestType));
        } else {
            reportLoadResult(ERROR_NO_MATERIAL, requestCount, loadedCount, StringDecryptor.decrypt(""));

            // With a target line item, success requires the last batch to contain that line item;
            // batches without it were routed to AdEventTracker by cacheMaterial.
            if (TextUtils.isEmpty(targetLineItemId) || lineItemList.contains(targetLineItemId)){
                setLoadState(true);
            } else {
                setLoadState(false);
            }
        }
    }

    private void scheduleRefillCheck() {
        // Posted rather than run directly, so it runs on the handler's looper after the current
        // callback returns.
        getHandler().post(new ClipCache(this));
        if (MediationManager.sDebugMode) {
            DebugLogger.warn(slotConfig, describe() + StringDecryptor.decrypt(""));
        }
    }

    /**
     * Runs on the handler's looper: the listener first, then each subscriber's onStateChanged; the
     * copy-on-write list is iterated over a snapshot, so subscribers added during the dispatch are
     * not called.
     */
    private void dispatchLoadSuccess(){
        if (listener != null) {
            listener.onFillSuccess();
        }
        if (!subscribers.isEmpty()) {
            Iterator<LoaderSubscriber> itr = subscribers.iterator();
            while (itr.hasNext()) {
                itr.next().onStateChanged();
            }
        }
    }

    private void dispatchLoadFailure() {
        if (listener != null) {
            listener.onFillFailure();
        }
        if (!subscribers.isEmpty()) {
            Iterator<LoaderSubscriber> itr = subscribers.iterator();
            while (itr.hasNext()) {
                itr.next().onStateChanged();
            }
        }
    }

    private void addSubscriber(LoaderSubscriber subscriber) {
        subscribers.add(subscriber);
    }

    /**
     * Lazy creation means the looper is chosen by getLooper2 on the first call.
     */
    private LoaderHandler getHandler() {
        if (handler == null) {
            handler = new LoaderHandler(this);
        }
        return handler;
    }

    public boolean supportsTimeout() {
        return loadImpl.supportTimeOut();
    }

    /**
     * Uses the adapter's looper when it provides one, otherwise a looper shared per loader type
     * from HandlerLooperProvider.
     */
    Looper getLooper2() {
        if (loadImpl.getLooper() != null) {
            return loadImpl.getLooper();
        }
        return HandlerLooperProvider.obtain(getLoaderType()).getLooper();
    }

    /**
     * Acts only while loading, so a timeout that fires after the fill has ended does nothing; it
     * reports 0 materials even if some batches already arrived, and then tells the adapter.
     */
    private void onLoadTimeout() {
        if (state == STATE_LOADING) {
            reportLoadResult(ERROR_TIMEOUT, requestCount, 0, StringDecryptor.decrypt(""));
            setLoadState(false);
            handleTimeOut();
        }
    }

    public void handleTimeOut() {
        loadImpl.onTimeOut();
    }

    /**
     * Runs on the handler's looper for the first request and for each follow-up request: it
     * reports the request, sends it for pendingCount materials, arms the timeout when supported,
     * and records a Request event for the policy counts.
     */
    private void reportRequestStart(boolean autoRefill, boolean refill) {
        reportRequest(pendingCount);

        if (MediationManager.sDebugMode) {
            String[] mergedLineItemIds = getMergedLineItemIds();
            String debugInfo = mergedLineItemIds == null ?
                    getLoaderType().getName() + StringDecryptor.decrypt("") + getPlacement() + StringDecryptor.decrypt("") :
                    getLoaderType().getName() + StringDecryptor.decrypt("") + getPlacement() + StringDecryptor.decrypt("") + Arrays.toString(mergedLineItemIds) + StringDecryptor.decrypt("");
            DebugLogger.debug(slotConfig, debugInfo + StringDecryptor.decrypt(""));
        }
        HashMap<String, Object> params = buildReportParams();
        params.put(StringDecryptor.decrypt(""), pendingCount);
        params.put(StringDecryptor.decrypt(""), refill);
        IMediationDataCollector dataCollect = MediationManager.sDataCollect;
        dataCollect.recordData(StringDecryptor.decrypt(""), params);

        // Uses the host context wrapped in LoaderContextWrapper rather than the context given to
        // startLoad.
        requestMediation(createWrappedContext(), pendingCount, autoRefill);
        if (supportsTimeout()) {
            // The timeout is counted from this request, so each follow-up request arms a new one.
            getHandler().sendTimeout(getMaxTimeout());
        }

        MediationManager.sPolicyControl.recordEvent(AdEventType.Request,
                getLoaderType().getPlatform().getName(),
                getLoaderType().getName(),
                slotConfig.slotId,
                getPlacement()!= null ? getPlacement() : "");
    }

    @Override
    public void recordErrorCode(String eventId, int errorCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""), slotConfig.slotId);
        params.put(StringDecryptor.decrypt(""), sequence);
        params.put(StringDecryptor.decrypt(""), getLoaderType().getName());
        params.put(StringDecryptor.decrypt(""),getPlacement());
        params.put(StringDecryptor.decrypt(""), errorCode);

        if (slotConfig.internal){
            IMediationDataCollector dataCollect = MediationManager.sDataCollect;
            dataCollect.recordInternalData(eventId, params);
        }else {
            IMediationDataCollector dataCollect = MediationManager.sDataCollect;
            dataCollect.recordData(eventId, params);
        }
    }

    public void setParentLoader(BaseMaterialLoader parentLoader) {
        this.parentLoader = parentLoader;
    }

    /**
     * doInBackground checks the rules on ImpressionExecutors.EXECUTOR, and AsyncTask runs
     * onPostExecute on the main thread, where the fill state is set.
     */
    class LoadTask extends AsyncTask<Object, Boolean, Boolean> {
        private boolean autoRefill;
        private MaterialRequestType requestType;
        private Map<String, Object> params;
        private Map<String, Object> extras;

        LoadTask(MaterialRequestType requestType, boolean autoRefill, Map<String, Object> params, Map<String, Object> extras){
            this.requestType = requestType;
            this.autoRefill = autoRefill;
            this.params = params;
            this.extras = extras;
        }

        @Override
        protected Boolean doInBackground(Object... objects) {
            boolean loadable = false;

            IPlatform platform = loadImpl.getLoaderType().getPlatform();

            // Checked before canLoad so that a no-fill cap is reported on its own, to the internal
            // channel.
            boolean noFillCapped = isNoFillCapped();

            if (noFillCapped && MediationManager.sDataCollect != null){
                HashMap<String, Object> params = new HashMap<>();
                params.put(StringDecryptor.decrypt(""), slotConfig.slotId);
                if (!TextUtils.isEmpty(placement)) {
                    params.put(StringDecryptor.decrypt(""), placement);
                }
                params.put(StringDecryptor.decrypt(""), getLoaderType().getName());

                IMediationDataCollector dataCollect = MediationManager.sDataCollect;
                dataCollect.recordInternalData(StringDecryptor.decrypt(""), params);
            }
            loadable = canLoad(true, false) && !noFillCapped;
            // blocked reflects only the rule checks; a platform that PlatformChecker does not
            // support also returns false but leaves blocked unset.
            blocked = !loadable;

            if(PlatformChecker.isSupported(platform) && loadable) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean loadable) {
            // When loading is not allowed, the pending eCPM is settled first, then the fill ends
            // as a failure without any request.
            if (!loadable.booleanValue()) {
                if (MediationManager.sDebugMode) {
                    DebugLogger.warn(slotConfig, StringDecryptor.decrypt(""));
                }
                dispatchEcpmUpdate();
                setLoadState(false);
                return;
            }
            // Room left in the cache; for example, a maximum of 5 with 2 queued gives 3.
            final int pendingCount = getMaxCacheSize() - materialQueue.size();
            // If a fill is already running, this result is dropped and no callback fires.
            if (state != STATE_LOADING) {
                if (pendingCount > 0) {
                    state = STATE_LOADING;
                    if (loadImpl.supportEcpmUpdate()) {
                        ecpmPending = true;
                    }
                    requestCount = pendingCount;
                    loadedCount= 0;
                    BaseMaterialLoader.this.pendingCount = pendingCount;
                    // Removes timeout and notify messages left over from an earlier fill before
                    // the new counters take effect.
                    getHandler().removeMessages(LoaderHandler.MSG_TIMEOUT);
                    getHandler().removeMessages(LoaderHandler.MSG_NOTIFY);
                    BaseMaterialLoader.this.requestType = this.requestType;
                    customParams = params;
                    BaseMaterialLoader.this.extras = this.extras;

                    requestStartTime = System.currentTimeMillis();
                    fillStartTime = SystemClock.elapsedRealtime();
                    LoadTimeRecorder.recordStart(slotConfig.slotId, getPlacement());

                    String loadPulginVersion = loadImpl.getLoaderType().getPlatform().getVersion();
                    EventRecord2 eventRecord = EventReporter2.createRecord(loadPulginVersion, slotConfig.slotId, getSspId(), getPlacement(), getLoaderType().getName(), pendingCount);
                    loadRecord = eventRecord;
                    // The first flag travels under KEY_SUCCESS and handleMessage reads it back as
                    // autoRefill.
                    getHandler().notifyResult(autoRefill, MaterialRequestType.AUTO_REFILL.equals(BaseMaterialLoader.this.requestType));
                } else {
                    // A full cache counts as a successful fill without sending any request.
                    dispatchEcpmUpdate();
                    setLoadState(true);
                }
            }
        }
    }

    /**
     * 用宿主Context构建一个包装Context，供平台请求使用。
     */
    private Context createWrappedContext() {
        // Requests always run on the host application's context, whatever context the caller
        // passed.
        Context appContext = MediationManager.sHostContext;
        ContextWrapper wrapper = new LoaderContextWrapper(appContext);
        return wrapper;
    }

    /**
     * MSG_NOTIFY sends a request through reportRequestStart; MSG_TIMEOUT ends a fill that is still
     * loading through onLoadTimeout.
     */
    static class LoaderHandler extends Handler {
        private static final int MSG_NOTIFY = 1;
        private static final int MSG_TIMEOUT = 2;

        private static final String KEY_SUCCESS = StringDecryptor.decrypt("");
        private static final String KEY_REFILL = StringDecryptor.decrypt("");

        private BaseMaterialLoader loader;

        LoaderHandler(BaseMaterialLoader loader) {
            super(loader.getLooper2());
            this.loader = loader;
        }

        void notifyResult(boolean success, boolean refill) {
            Message msg = new Message();
            msg.what = MSG_NOTIFY;
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_SUCCESS, success);
            bundle.putBoolean(KEY_REFILL, refill);
            msg.setData(bundle);
            sendMessage(msg);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_NOTIFY:
                    Bundle bundle = message.getData();
                    // A missing bundle or key reads as false.
                    boolean autoRefill = bundle != null && bundle.getBoolean(KEY_SUCCESS, false);
                    boolean refill = bundle != null && bundle.getBoolean(KEY_REFILL, false);
                    loader.reportRequestStart(autoRefill, refill);
                    break;

                case MSG_TIMEOUT:
                    loader.onLoadTimeout();
                    break;
            }
        }

        void sendTimeout(long timeout) {
            sendEmptyMessageDelayed(MSG_TIMEOUT, timeout);
        }
    }

    /**
     * Context handed to platform adapters: receiver registration errors are caught, activity
     * starts go through loadImpl.startCTAActivity, and component callbacks are registered on the
     * application context.
     */
    class LoaderContextWrapper extends ContextWrapper {

        public LoaderContextWrapper(Context base) {
            super(base);
        }

        @Override
        public Context getApplicationContext() {
           return getBaseContext().getApplicationContext();
        }

        @Override
        public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
            try {
                // An IllegalArgumentException is printed and becomes a null return instead of
                // propagating to the adapter.
                return getBaseContext().registerReceiver(receiver, filter);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void startActivity(Intent intent) {
            loadImpl.startCTAActivity(super.getBaseContext(),intent);
        }

        @Override
        public void unregisterReceiver(BroadcastReceiver receiver) {
            try {
                getBaseContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void registerComponentCallbacks(ComponentCallbacks callback) {
            // Registered on the application context obtained from the wrapper's base.
            super.getApplicationContext().registerComponentCallbacks(callback);
        }

        @Override
        public void unregisterComponentCallbacks(ComponentCallbacks callback) {
            super.getApplicationContext().unregisterComponentCallbacks(callback);
        }
    }

    /**
     * 开始获取物料。有父loader时直接使用父loader的数据。
     */
    public void startLoad(final Context cxt
            , final MaterialRequestType requestType
            , final boolean autoRefill
            , final Map<String, Object> params
            , final Map<String, Object> extras) {
        // Parent-linked loaders mark themselves loading and, if a state change arrived earlier,
        // settle right away through onStateChanged.
        if (parentLoader != null) {
            state = STATE_LOADING;
            if (refillPending) {
                onStateChanged();
                refillPending = false;
            } else if (MediationManager.sDebugMode) {
                DebugLogger.warn(slotConfig, describe() + StringDecryptor.decrypt("") + Arrays.toString(parentLoader.getMergedLineItemIds()));
            }
            return;
        }
        // Expired entries go first so that onPostExecute measures the free room correctly; blocked
        // is cleared and recomputed by the task.
        removeExpired();
        blocked = false;
        LoadTask loadTask = new LoadTask(requestType,autoRefill,params,extras);
        loadTask.executeOnExecutor(ImpressionExecutors.EXECUTOR);
    }

    private void reportResponseTime(boolean result, int errorReason) {
        // A start time of 0 means no request is open, so repeated callbacks report the response
        // time only once.
        if (requestStartTime <= 0) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""), slotConfig.slotId);
        params.put(StringDecryptor.decrypt(""), getLoaderType().getName());
        if (!TextUtils.isEmpty(getPlacement())){
            params.put(StringDecryptor.decrypt(""), getPlacement());
        }

        Long configTimestamp = MediationManager.getInstance().getMediationConfigVersionTimestamp(slotConfig.slotId);
        params.put(StringDecryptor.decrypt(""), configTimestamp);
        params.put(StringDecryptor.decrypt(""), result);
        params.put(StringDecryptor.decrypt(""), errorReason);
        // For example, a start at 1,000 and a callback at 1,350 give 350 ms.
        Long responseTime = System.currentTimeMillis() - requestStartTime;
        params.put(StringDecryptor.decrypt(""), responseTime);
        boolean isWifi = DeviceInfoUtils.isWifi(MediationManager.sHostContext);
        params.put(StringDecryptor.decrypt(""), isWifi);
        boolean isCharging = DeviceInfoUtils.isCharging(MediationManager.sHostContext);
        params.put(StringDecryptor.decrypt(""), isCharging);
        String requestSourceType = requestType.getTypeName();
        params.put(StringDecryptor.decrypt(""), requestSourceType);

        if (customParams != null) {
            // customParams are added last, so any key they share with the fields above replaces
            // those values.
            params.putAll(customParams);
        }

        MediationManager.getInstance().recordCacheCount(params);

        IMediationDataCollector dataCollect = MediationManager.sDataCollect;
        if (slotConfig.internal) {
            dataCollect.recordInternalData(StringDecryptor.decrypt(""), params);
        } else {
            dataCollect.recordData(StringDecryptor.decrypt(""), params);
        }

        requestStartTime = 0;
    }

    private void reportLoadResult(int result, int expectCount, int actualCount, String errorInfo) {
        // The event record is always finished; the detailed record and the duration are written
        // only when optional usage is enabled, and fillStartTime is reset either way.
        EventReporter2.finishRecord(loadRecord, actualCount, result, errorInfo);

        if (MediationManager.sUtility.optionalUsageEnabled()){
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecryptor.decrypt(""), slotConfig.slotId);
            params.put(StringDecryptor.decrypt(""), getPlacement());
            long costTime = SystemClock.elapsedRealtime() - fillStartTime;
            params.put(StringDecryptor.decrypt(""), costTime);
            params.put(StringDecryptor.decrypt(""), expectCount);
            params.put(StringDecryptor.decrypt(""), actualCount);
            params.put(StringDecryptor.decrypt(""), result);

            IMediationDataCollector dataCollect = MediationManager.sDataCollect;
            dataCollect.recordData(StringDecryptor.decrypt(""), params);
            LoadTimeRecorder.recordDuration(slotConfig.slotId, getPlacement(), costTime);
        }
        fillStartTime = 0;
    }

    private void reportFill(int count) {
        SspReport report = new SspReport(2,
                slotConfig.slotId, getSspId(), getSearchId(), placement, requestTag, null);
        report.adn = count;
        if (extras != null) {
            report.extras = extras;
        }

        // Response time is attached only while a request is still open, and clearing it keeps it
        // from being counted twice.
        if (requestStartTime > 0){
            report.responseTime = TimeUtils.now() - requestStartTime;
            requestStartTime = 0;
        }
        report.sendSSP();
    }

    private void reportRequest(int count){
        SspReport report = new SspReport(1,
                slotConfig.slotId, getSspId(), getSearchId(), placement, requestTag, null);
        report.adn = count;
        if (extras != null) {
            report.extras = extras;
        }
        report.sendSSP();
    }

    /**
     * Wraps the adapter's material in the subclass's cached type; cacheMaterial then fills in the
     * shared fields.
     */
    abstract CachedMaterial createMaterial(MaterialImpl mi);


    /**
     * 移除已经过期的样例。
     */
    private void removeExpired(){
        // Collects first and removes afterwards, destroying each expired material as it is found.
        ArrayList<CachedMaterial> removeTemp = new ArrayList<CachedMaterial>();
        Iterator<CachedMaterial> it = materialQueue.iterator();
        while (it.hasNext()) {
            CachedMaterial cm = it.next();
            if (cm.isExpired()) {
                cm.destroy();
                removeTemp.add(cm);
            }
        }
        materialQueue.removeAll(removeTemp);
    }

    /**
     * Stamps the material with this fill's context (time, placement, type, tag, params, load
     * record and merged IDs), then stores it in this queue or hands it to AdEventTracker.
     */
    boolean cacheMaterial(MaterialImpl mi) {
        CachedMaterial cm = createMaterial(mi);
        if (mi.getSearchId() != null) {
            cm.setSearchId(mi.getSearchId());
        }
        boolean result = true;
        cm.loadedAt = TimeUtils.now();
        cm.placement = getPlacement();
        cm.loaderType = getLoaderType();
        cm.requestTag = requestTag;
        cm.requestType = requestType;
        cm.customParams = customParams;
        cm.setLoadRecord(loadRecord);

        if (extras != null) {
            cm.extras = extras;
        }
        String[] mergedLineItemIds = getMergedLineItemIds();
        if(mergedLineItemIds != null){
            cm.setMergedLineItemIds(TextUtils.join(StringDecryptor.decrypt(""), mergedLineItemIds));
        }

        // report requestTime
        if (MediationManager.getInstance().corpseCollector != null) {
            MediationManager.getInstance().corpseCollector.recordRequest(slotConfig.slotId, getPlacement(), getSearchId(),requestStartTime, cm.getRequestTime());
        }

        // a material whose line item differs from the target line item is handed to the tracker
        String lineItemId = mi.getLineItemId();
        // With a target set, a material whose line item is a different, non-empty one goes to that
        // line item's tracker queue; materials with no line item stay here.
        if (!TextUtils.isEmpty(targetLineItemId) && !TextUtils.isEmpty(lineItemId) && !TextUtils.equals(targetLineItemId, lineItemId)) {
            AdEventTracker.getInstance().recordMaterial(slotConfig.slotId, placement, lineItemId, cm);
            AdEventTracker.getInstance().addMaterial(slotConfig.slotId, placement, lineItemId, cm);
        } else {
            materialQueue.add(cm);
        }
        return result;
    }

    public String getTargetLineItemId() {
        return targetLineItemId;
    }

    /**
     * Adds the target line item to the description when one is set.
     */
    public String describe() {
        if (TextUtils.isEmpty(getTargetLineItemId())) {
            return getLoaderType().getName() + StringDecryptor.decrypt("") + getPlacement() + StringDecryptor.decrypt("");
        } else {
            return getLoaderType().getName() + StringDecryptor.decrypt("") + getPlacement() + StringDecryptor.decrypt("") + getTargetLineItemId() + StringDecryptor.decrypt("");
        }
    }

    public IMaterialLoaderType getLoaderType() {
        return loadImpl.getLoaderType();
    }

    public boolean matchesPlacement(String loaderTypeName, String placement) {
        return matchesPlacement(loaderTypeName, placement, "");
    }

    /**
     * The name must match. Single-floor types match any placement; multi-floor types need an equal
     * non-null placement and an equal target, and the two-argument form passes an empty target,
     * which TextUtils.equals does not treat as equal to null.
     */
    public boolean matchesPlacement(String loaderTypeName, String placement, String targetLineItemId) {
        IMaterialLoaderType loaderType = getLoaderType();
        if (loaderType.getName().equals(loaderTypeName)) {
            if (!loaderType.supportMultiFloor()) {
                return true;
            } else {
                return placement != null && placement.equals(getPlacement())
                        && TextUtils.equals(this.targetLineItemId, targetLineItemId);
            }
        } else {
            return false;
        }
    }

    public void setCacheTime(int minutes) {
        // The multiplication by 1000L is done in long, so large minute values do not wrap in that
        // last step.
        cacheTime = minutes * 60 * 1000L;
    }

    public void setSequence(int sequence) {
        Iterator<CachedMaterial> itr = materialQueue.iterator();
        while (itr.hasNext()) {
            itr.next().sequence = sequence;
        }
        this.sequence = sequence;
    }

    public void setAutoRefill(boolean autoRefill) {
        this.autoRefill = autoRefill;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public double getEcpm() {
        // A reported eCPM of 0 or less falls back to the default.
        return ecpm > 0 ? ecpm : defaultEcpm;
    }

    public void setDefaultEcpm(double defaultEcpm) {
        this.defaultEcpm = defaultEcpm;
    }

    public void setSortByEcpm(boolean sortByEcpm) {
        this.sortByEcpm = sortByEcpm;
    }

    public boolean isEcpmPending() {
        return ecpmPending;
    }

    /**
     * With eCPM sorting, a higher eCPM sorts first (for example, 2.5 against 1.0 returns -1);
     * equal values, or no eCPM sorting, fall back to ascending priority.
     */
    public int comparePriority(BaseMaterialLoader other) {
        if (sortByEcpm) {
            double subEcpm = getEcpm() - other.getEcpm();
            if (subEcpm > 0) {
                return -1;
            } else if (subEcpm < 0) {
                return 1;
            } else {
                return priority - other.priority;
            }
        } else {
            return priority - other.priority;
        }
    }

    @Override
    public int compareTo(Object that) {
        // Throws ClassCastException for anything that is not a loader.
        return comparePriority((BaseMaterialLoader)that);
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public final String getNotMetCondition() {
        // Reports missing network before asking the adapter for its own unmet condition.
        if (!DeviceInfoUtils.isNetworkAvailable(MediationManager.sHostContext)) {
            return StringDecryptor.decrypt("");
        }
        return loadImpl.notMetCondition();
    }

    public void destroy() {
        // Destroys the adapter and every queued material, then empties the queue, which may be
        // shared with other loaders.
        loadImpl.destroy();
        Iterator<CachedMaterial> iter = materialQueue.iterator();
        while (iter.hasNext()) {
            iter.next().destroy();
        }
        materialQueue.clear();
    }

    @Override
    public void onEcpmUpdated(double ecpm) {
        // Takes only the first value per fill; later updates are ignored until the next fill sets
        // ecpmPending again.
        if (ecpmPending) {
            this.ecpm = ecpm;
            ecpmPending = false;
            if (MediationManager.sDebugMode) {
                DebugLogger.info(slotConfig, describe() + StringDecryptor.decrypt("") + defaultEcpm + StringDecryptor.decrypt("") + ecpm);
            }
        }
    }

    @Override
    public void onEcpmUpdateFailed() {
        if (ecpmPending) {
            this.ecpm = defaultEcpm;
            ecpmPending = false;
            if (MediationManager.sDebugMode) {
                DebugLogger.info(slotConfig, describe() + StringDecryptor.decrypt(""));
            }
        }
    }

    private void dispatchEcpmUpdate() {
        // Settles a pending eCPM with the last known value, or with the default if none has been
        // received.
        if (ecpm <= 0) {
            onEcpmUpdated(defaultEcpm);
        } else {
            onEcpmUpdated(ecpm);
        }
    }

    /**
     * 加载中时按缓存是否为空结束本次加载，否则标记为待补余。
     */
    @Override
    public void onStateChanged() {
        // While loading, the fill ends as a success if the queue has materials and as a failure if
        // it is empty; otherwise the change is remembered in refillPending for the next startLoad.
        if (state == STATE_LOADING) {
            if (materialQueue.isEmpty()) {
                state = STATE_IDLE;
            } else {
                state = STATE_LOADED;
            }
            setLoadState(state == STATE_LOADED);
        } else {
            refillPending = true;
        }
    }

    public void setListener(LoaderListener listener) {
        // Posted so that the listener is bound on the handler's looper, in order with the
        // dispatches.
        getHandler().post(new ListenerBinding(this, listener));
    }

}
