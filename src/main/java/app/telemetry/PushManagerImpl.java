/*
 * Singleton that wires the push library into the app: install() creates it and hands it to
 * bbase.caz.caz, and start() builds the environment objects and applies the config. Applying the
 * config registers channels plus display and click callbacks, then starts LamechPush. Arriving
 * pushes reach onShow and taps reach onResolve; both end in BBaseLamechHandler unless the
 * ShowFilter or the InfoResolver steps in, and both hooks are read afresh on each callback. The
 * two report methods forward status to the library and mirror it as a tracking event.
 */
package app.telemetry;

import android.util.Log;

import com.daltedex.business.bbase;
import com.daltedex.business.func.lamech.BBaseLamechHandler;
import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.ActStatus;
import com.daltedex.lamech.push.Channel;
import com.daltedex.lamech.push.DataType;
import com.daltedex.lamech.push.EdStatus;
import com.daltedex.lamech.push.LamechPush;
import com.daltedex.lamech.push.PushAnalyzeInfo;

import java.util.HashMap;
import java.util.Map;

public class PushManagerImpl implements PushManager {

    private static PushManagerImpl instance;
    private static final Object LOCK = new Object();
    private PushEnvironment environment;
    private PushConfig config;
    private PreferenceImpl tokenProvider;
    private ShowFilter showFilter;
    private InfoResolver clickResolver;
    private boolean enabled;
    private boolean autoStart;

    private PushManagerImpl() {
        enabled = false;
        autoStart = true;
        config = PushConfig.create();
    }

    /**
     * Creation is double-checked under LOCK, but the bbase.caz.caz call runs on every install,
     * passing the same instance again.
     */
    public static void install() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null)
                    instance = new PushManagerImpl();
            }
        }
        bbase.caz.caz(instance);
    }

    @Override
    public void start() {
        // getToken returns "" until this line has run.
        tokenProvider = new PreferenceImpl(bbase.cbd());
        environment = new PushEnvironment();
        Environment2.getInstance().setProvider(bbase::cbd);
        Environment2.getInstance().setPolicy(environment);
        Environment2.getInstance().setHandler(tokenProvider);
        // The config is applied last, after Environment2 has its provider, policy and handler.
        applyConfig(config);
    }

    /**
     * Logging, channels, callbacks and the checker result are all set before LamechPush.cay()
     * starts the library, and with no checker DeviceOnlineModule is left untouched. Afterwards
     * each activation calls refresh, and an already activated device gets one onTrigger call
     * immediately.
     */
    private void applyConfig(PushConfig config) {
        // Lamech 日志输出到 logcat
        TLog.caz(LogPrinters.createLogPrinter(PushManagerImpl::logToAndroid));

        // 设置渠道
        for (Channel channel : config.channels) {
            // Mi and OPPO use their stored credential pairs, Huawei, Xinge and Vivo register with
            // empty strings, and any other channel is skipped; create() leaves the list empty, so
            // by default nothing is registered here.
            switch (channel) {
                case MI_PUSH:
                    LamechPush.caz(channel, config.miAppId, config.miAppKey);
                    break;
                case OPPO:
                    LamechPush.caz(channel, config.oppoAppKey, config.oppoAppSecret);
                    break;
                case HUAWEI:
                case XINGE:
                case VIVO:
                    LamechPush.caz(channel, "", "");
                    break;
                default:
                    break;
            }
        }

        // 配置拉取推送到达后处理逻辑
        LamechPush.caz(new DataType[] { DataType.RECOMMEND_ANDROID_PUSH_SCHEMA_V1 }, this::onShow);

        // 配置拉取推送点击后处理逻辑
        LamechPush.caz(this::onResolve);

        // 拉取准入控制
        if (config.checker != null)
            DeviceOnlineModule.setEnabled(config.checker.isActive());

        // Lamech开始工作
        LamechPush.cay();

        // 监听激活
        ActivationManager.getInstance(bbase.cbd()).addListener(this::refresh);

        // 已激活时立即触发一次
        if (ActivationManager2.isActivated(bbase.cbd()))
            onTrigger(LamechPush.Trigger.TIMELY);
    }

    /**
     * Library logs reach logcat at verbose level only while bbase.caz() is true; the tag is a
     * decoded prefix plus the level name.
     */
    private static void logToAndroid(TLog.LogLevel level, String tag, String msg) {
        if (bbase.caz())
            Log.v(StringDecryptor.decode("") + level.name(), tag + StringDecryptor.decode("") + msg);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // 空实现
    private void onTrigger(LamechPush.Trigger status) {
    }

    /**
     * The activation source is ignored; each activation calls onTrigger and then LamechPush.caz().
     */
    private void refresh(String activationSource) {
        onTrigger(LamechPush.Trigger.TIMELY);
        LamechPush.caz();
    }

    @Override
    public void setShowFilter(ShowFilter showFilter) {
        this.showFilter = showFilter;
    }

    /**
     * The data is logged before filtering; with no filter set, every push is passed to
     * BBaseLamechHandler as SHOW.
     */
    private void onShow(PushAnalyzeInfo info, Object data) {
        bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode("")+data);
        if (showFilter != null && showFilter.accept(info, data)) {
            return;
        }
        // 处理展示
        BBaseLamechHandler.caz(bbase.cbd(), info, data,
                BBaseLamechHandler.HandleType.SHOW);
    }

    /**
     * With a resolver set, onClick is skipped and the result is always PLACEHOLDER, so the
     * resolver owns the click; the batch id is passed on only for non-PLACEHOLDER results.
     */
    private ActStatus.Info onResolve(PushAnalyzeInfo info, Object data) {
        if (clickResolver != null) {
            // 进一步复杂点击处理
            ActStatus.Info res = clickResolver.resolve(info, data);
            if (!ActStatus.Info.PLACEHOLDER.equals(res)) {
                // 非等待，立即上报click结果
                // 埋点，点击
                bbase.cbu().caz(
                        ActStatus.CLICK,
                        res,
                        info
                );
                bbase.cbt().caz(info.getBatchId());
            }
            return ActStatus.Info.PLACEHOLDER;
        }
        // 未设置点击处理时直接处理点击
        return onClick(info, data);
    }

    /**
     * The tap goes to BBaseLamechHandler as CLICK, and the result is always PLACEHOLDER.
     */
    @Override
    public ActStatus.Info onClick(PushAnalyzeInfo info, Object data) {
        // 处理点击
        BBaseLamechHandler.caz(bbase.cbd(), info, data,
                BBaseLamechHandler.HandleType.CLICK);
        return ActStatus.Info.PLACEHOLDER;
    }

    @Override
    public void setClickResolver(InfoResolver resolver) {
        this.clickResolver = resolver;
    }

    /**
     * The result is "" when start() has not run or when nothing is stored under the decoded key.
     */
    @Override
    public String getToken() {
        return tokenProvider != null
                ? tokenProvider.getString(StringDecryptor.decode(""), "")
                : "";
    }

    /**
     * edStatus must be non-null, since getContent() is called on it unconditionally. A null info
     * skips LamechPush, and the event then has three entries: the status content, the info content
     * or null, and false.
     */
    @Override
    public void reportEdStatus(EdStatus edStatus, EdStatus.Info edStatusInfo, PushAnalyzeInfo info) {
        if (info != null)
            // 上报处理状态
            LamechPush.caz(edStatus, edStatusInfo, info);
        // 埋点
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decode(""), edStatus.getContent());
        params.put(StringDecryptor.decode(""), edStatusInfo != null ? edStatusInfo.getContent() : null);
        if (info == null)
            params.put(StringDecryptor.decode(""), false);
        else {
            params.put(StringDecryptor.decode(""), true);
            params.put(StringDecryptor.decode(""), info.getBatchId());
            params.put(StringDecryptor.decode(""), info.getCustom());
            params.put(StringDecryptor.decode(""), info.getDataType());
            params.put(StringDecryptor.decode(""), info.getPushChannel());
            params.put(StringDecryptor.decode(""), info.getPushId());
            params.put(StringDecryptor.decode(""), info.getPushSource());
        }
        bbase.cbl().caz(StringDecryptor.decode(""), params);
    }

    /**
     * Same shape as reportEdStatus but for ActStatus, with the same null rules and map layout.
     */
    @Override
    public void reportActStatus(ActStatus actStatus, ActStatus.Info actStatusInfo, PushAnalyzeInfo info) {
        if (info != null)
            // 上报处理状态
            LamechPush.caz(actStatus, actStatusInfo, info);
        // 埋点
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decode(""), actStatus.getContent());
        params.put(StringDecryptor.decode(""), actStatusInfo != null ? actStatusInfo.getContent() : null);
        if (info == null)
            params.put(StringDecryptor.decode(""), false);
        else {
            params.put(StringDecryptor.decode(""), true);
            params.put(StringDecryptor.decode(""), info.getBatchId());
            params.put(StringDecryptor.decode(""), info.getCustom());
            params.put(StringDecryptor.decode(""), info.getDataType());
            params.put(StringDecryptor.decode(""), info.getPushChannel());
            params.put(StringDecryptor.decode(""), info.getPushId());
            params.put(StringDecryptor.decode(""), info.getPushSource());
        }
        bbase.cbl().caz(StringDecryptor.decode(""), params);
    }
}
