/*
 * Holds process-wide static state for a mediation layer and wires its collaborators together in
 * init: a preference store, a config wrapper, the stats reporter and two event routers, then hands
 * them to the mediation implementation through applyMediation. Registrations made earlier
 * (sources, clickable views, switch listeners, material requests, templates, auto-cache spaces)
 * sit in static collections and are replayed onto the manager each time applyMediation runs. A
 * background thread keeps writing process uptime and long gaps into preferences, and the figures
 * left by the previous run are reported once at start. The personalized-material choice is
 * persisted as an int, where -1 means unset.
 */
package app.telemetry;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.daltedex.ezalter.EzalterClient;
import com.eldedor.android.mediation.api.IMediation;
import com.eldedor.android.mediation.api.IMediationManager;
import com.eldedor.android.mediation.api.ISwitchListener;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;
import com.eldedor.android.mediation.sdk.Mediation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MediationHub {
    private final static String storeName = StringDecryptor.decode("");
    private final static String defaultTag = StringDecryptor.decode("");
    public static long appStartTime;
    public static long initTime;
    public static PreferenceHelper prefStore;
    public static String appId;
    private static Context appContext;
    private static AppConfig configProvider;
    private static Handler mainHandler;
    public static StatsReporter statsReporter;
    public static CacheHost cacheHost;

    private static HashSet<Integer> autoCacheSpaces = new HashSet<>();

    static void addAutoCacheSpace(int spaceId) {
        autoCacheSpaces.add(spaceId);
    }

    static void removeAutoCacheSpace(int spaceId) {
        autoCacheSpaces.remove(spaceId);
    }

    public static void setAppStartTime(Application application) {
        try {
            appStartTime = System.currentTimeMillis();
        } catch (Throwable e) {
            //ignore
        }
    }

    public static ArrayList<String> getTagList() {
        ArrayList<String> list = new ArrayList<>();
        list.add(defaultTag);
        list.add(StringDecryptor.decode(""));
        return list;
    }

    /**
     * Order matters here: applyMediation returns early unless appContext is already set,
     * startUsageTimer needs prefStore, appId and statsReporter, and reportFunctionStates runs last
     * so it queries the manager that applyMediation installed.
     */
    public static void init(final Context context, AppConfig configProvider) {
        initTime = System.currentTimeMillis();
        appContext = context.getApplicationContext();
        appId = ProcessNames.getCurrentProcessName(context);
        prefStore = new PreferenceHelper(storeName);
        mainHandler = new Handler(context.getMainLooper());
        cacheHost = new DefaultCacheHost();
        ReportListener listener = new ReportListener();
        // Only this qualified assignment touches the static field, which receives the ConfigLoader
        // wrapper; every unqualified configProvider below is the parameter, so the reporter, both
        // routers and the callback get the unwrapped object.
        MediationHub.configProvider = new ConfigLoader(configProvider);
        ((ConfigLoader) MediationHub.configProvider).setReportListener(listener);
        configProvider.setAppContext(appContext);
        statsReporter = new StatsReporter(configProvider);
        statsReporter.setListener(listener);
        EventRouter eventRouter = new EventRouter(configProvider, statsReporter);
        SyncManager.init(appContext, eventRouter);
        EventRouter2 eventRouter2 = new EventRouter2(configProvider, statsReporter);
        EventReporter4.getInstance().setListener(eventRouter2);
        cacheHost = new ConfigHost();
        ((ConfigHost) cacheHost).setCallback(new ConfigCallback(configProvider));
        startUsageTimer();
        applyMediation(new Mediation());
        EzalterClient.caz().caz(getTagList());
        // one-time check on first launch
        if (!prefStore.getBoolean(StringDecryptor.decode(""), false)) {
            prefStore.putBoolean3(StringDecryptor.decode(""), true);
            // The check runs on its own thread so init does not wait for it; its result is not
            // used here.
            new Thread() {
                public void run() {
                    EmulatorDetector.isEmulator(context);
                }
            }.start();
        }
        reportFunctionStates();
    }

    /**
     * Builds one event of string flags for the three internal spaces created in applyMediation,
     * the memory restriction, the personalized setting and whether a config wrapper exists, then
     * routes it through reportByChannel.
     */
    private static void reportFunctionStates() {
        HashMap<String, Object> event = new HashMap<>();
        event.put(StringDecryptor.decode(""), String.valueOf(mediationManager.isFunctionEnabled(3263, false)));
        event.put(StringDecryptor.decode(""), String.valueOf(mediationManager.isFunctionEnabled(3241, false)));
        event.put(StringDecryptor.decode(""), String.valueOf(mediationManager.isFunctionEnabled(3221, false)));
        event.put(StringDecryptor.decode(""), String.valueOf(mediationManager.forbidFunctionForMemory()));
        event.put(StringDecryptor.decode(""), mediation.allowPersonalizedMaterial());
        event.put(StringDecryptor.decode(""), String.valueOf(configProvider != null));
        statsReporter.reportByChannel(StringDecryptor.decode(""), event);
    }


    /**
     * Installs impl as the active mediation and replays every pending static registration onto its
     * manager; if init has not yet set appContext, nothing happens. A later call with another impl
     * reapplies the same collections, because none of them are cleared.
     */
    public static void applyMediation(IMediation impl) {
        if (appContext == null) {
            return;
        }
        impl.initMediationManager(appContext, new MediationCallback(configProvider, statsReporter), new UtilityAdapter(configProvider));
        mediation = impl;
        mediationManager = mediation.getMediationManager();
        mediation.setDebugMode(configProvider.isDebugMode());
        // An in-memory choice of 0 or 1 wins and is persisted again through
        // setPersonalizedMaterial; otherwise a stored value is applied only if one was saved. For
        // example, a stored 0 leads to allowPersonalizedMaterial(false), while a missing value
        // leaves the mediation default untouched.
        if (MediationHub.personalizedSetting != -1) {
            setPersonalizedMaterial(MediationHub.personalizedSetting == 1);
        } else {
            int personalized = loadPersonalizedSetting();
            if (personalized != -1) {
                mediation.allowPersonalizedMaterial(personalized == 1);
            }
        }
        for (SourceConfig config : sourceConfigs) {
            // Type 1 creates an embedded source with a count, 2 a popup, 3 a strip, 4 an incentive
            // and 6 a splash source. The extra map is passed only when it is non-null. Any other
            // type creates nothing, yet setInternalSpace below still runs for its id.
            switch (config.sourceType) {
                case 1: {
                    if (config.extra != null) {
                        mediationManager.createEmbeddedSource(config.sourceId, config.count, config.extra);
                    } else {
                        mediationManager.createEmbeddedSource(config.sourceId, config.count);
                    }
                }
                break;
                case 2: {
                    if (config.extra != null) {
                        mediationManager.createPopupSource(config.sourceId, config.extra);
                    } else {
                        mediationManager.createPopupSource(config.sourceId);
                    }
                }
                break;
                case 4: {
                    mediationManager.createIncentiveSource(config.sourceId);
                }
                break;
                case 3: {
                    mediationManager.createStripSource(config.sourceId);
                }
                break;
                case 6: {
                    mediationManager.createSplashSource(config.sourceId);
                }
                break;
            }
            mediationManager.setInternalSpace(config.sourceId, config.internalSpace);
        }
        // The three fixed embedded spaces, each with count 1, are the ids queried in
        // reportFunctionStates; marking them internal makes EventRouter send their events to the
        // stats reporter.
        mediationManager.createEmbeddedSource(3221, 1);
        mediationManager.setInternalSpace(3221, true);
        mediationManager.createEmbeddedSource(3241, 1);
        mediationManager.setInternalSpace(3241, true);
        mediationManager.createEmbeddedSource(3263, 1);
        mediationManager.setInternalSpace(3263, true);
        // Auto-cache starts only after all sources above exist, so a space added through
        // addAutoCacheSpace must also have been created for this to take effect.
        for (int spaceId : autoCacheSpaces) {
            mediation.getMediationManager().startAutoCache(spaceId);
        }
        for (ClickableConfig config : clickableViews) {
            if (!TextUtils.isEmpty(config.tag)) {
                mediation.getMediationManager().setClickableView(config.viewId, config.tag, config.view, config.flags);
            } else {
                mediation.getMediationManager().setClickableView(config.viewId, config.view, config.flags);
            }
        }
        for (Map.Entry<Integer, ISwitchListener> entry : switchListeners.entrySet()) {
            mediation.getMediationManager().registerSwitchListener(entry.getKey(), entry.getValue());
        }
        // All switch listeners are registered before this single update, so each of them can
        // receive the refreshed values.
        mediation.getMediationManager().updateSwitches();
        for (Map.Entry<Integer, LoadMaterialCallBack> entry : materialCallbacks.entrySet()) {
            // Each pending callback is paired with the timeout stored under the same space id in
            // materialTimeouts.
            mediation.getMediationManager().requestMaterial(entry.getKey(), entry.getValue(), materialTimeouts.get(entry.getKey()));
        }
        // Backup configs come from the static wrapper, not from the raw provider; a null or empty
        // map skips the step.
        HashMap<Integer, String> mediationConfigs = configProvider.getBackupMediationConfigs();
        if (mediationConfigs != null && !mediationConfigs.isEmpty()) {
            for (Map.Entry<Integer, String> entry : mediationConfigs.entrySet()) {
                mediation.getMediationManager().setBackupMediationConfig(entry.getKey(), entry.getValue());
            }
        }
        HashMap<Integer, String> functionConfigs = configProvider.getBackupFunctionConfigs();
        if (functionConfigs != null && !functionConfigs.isEmpty()) {
            for (Map.Entry<Integer, String> entry : functionConfigs.entrySet()) {
                mediation.getMediationManager().setBackupFunctionConfig(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<Integer, String> entry : popUpTemplates.entrySet()) {
            mediation.getMediationManager().setPopUpTemplate(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Captured when the class is initialized, so the stored uptime and the reported boot value are
     * measured from class load rather than from init.
     */
    public static long bootElapsedTime = SystemClock.elapsedRealtime();
    public static int processId = android.os.Process.myPid();

    public static Context getAppContext() {
        return appContext;
    }

    public static AppConfig getConfigProvider() {
        return configProvider;
    }

    /**
     * Pending registrations filled elsewhere in the package and read only by applyMediation, which
     * can therefore be called repeatedly with the same contents.
     */
    static ArrayList<SourceConfig> sourceConfigs = new ArrayList<>();
    static ArrayList<ClickableConfig> clickableViews = new ArrayList<>();
    static HashMap<Integer, ISwitchListener> switchListeners = new HashMap<>();
    static HashMap<Integer, LoadMaterialCallBack> materialCallbacks = new HashMap<>();
    static HashMap<Integer, Long> materialTimeouts = new HashMap<>();
    static HashMap<Integer, String> popUpTemplates = new HashMap<>();
    /**
     * Placeholder implementations that stay active until applyMediation replaces them.
     */
    public static IMediation mediation = new MediationImpl();
    public static IMediationManager mediationManager = new MediationManagerImpl();

    /**
     * Builds a per-tag preference key from a prefix; usage keys are built with appId, the process
     * name, so each process keeps its own counters.
     */
    private static String formatKey(String pre, String tag) {
        return String.format(StringDecryptor.decode(""), pre, tag);
    }

    /**
     * Reports the counters left by the previous run for this tag, and sends nothing when the value
     * read first is 0. It must run before resetUsage, which overwrites those values.
     */
    private static void reportUsage(String tag) {
        if (prefStore.getLong(formatKey(StringDecryptor.decode(""), tag)) == 0) {
            return;
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put(StringDecryptor.decode(""), prefStore.getLong(formatKey(StringDecryptor.decode(""), tag)));
        event.put(StringDecryptor.decode(""), prefStore.getLong(formatKey(StringDecryptor.decode(""), tag)));
        event.put(StringDecryptor.decode(""), prefStore.getLong(formatKey(StringDecryptor.decode(""), tag)));
        event.put(StringDecryptor.decode(""), prefStore.getLong(formatKey(StringDecryptor.decode(""), tag)));
        statsReporter.reportByChannel(StringDecryptor.decode(""), event);
    }

    /**
     * Starts a fresh record for this run: one key gets the class-load elapsed time and the other
     * three are zeroed.
     */
    private static void resetUsage(String tag) {
        prefStore.putLong3(formatKey(StringDecryptor.decode(""), tag), bootElapsedTime);
        prefStore.putLong3(formatKey(StringDecryptor.decode(""), tag), 0);
        prefStore.putLong3(formatKey(StringDecryptor.decode(""), tag), 0);
        prefStore.putLong3(formatKey(StringDecryptor.decode(""), tag), 0);
    }

    /**
     * Keeps repeated init calls from starting a second timer thread.
     */
    private static boolean timerStarted = false;

    private static void startUsageTimer() {
        if (timerStarted) {
            return;
        }
        timerStarted = true;
        reportUsage(appId);
        resetUsage(appId);
        // periodically stores the uptime and records pauses longer than three minutes
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass stores the uptime since bootElapsedTime. When more than 180000 ms
                // passed since the previous pass, for example because the process was paused, the
                // gap is added to a total and a counter goes up by one. The sleep grows with
                // uptime: 100 ms for the first 10 s, 1 s until 60 s, 5 s until 5 min, then 60 s.
                // With a 60 s sleep, a pass that sees a delta of 240000 adds 240000 to the total
                // and 1 to the count.
                long lastStamp = SystemClock.elapsedRealtime();
                while (true) {
                    long currentStamp = SystemClock.elapsedRealtime();
                    prefStore.putLong3(formatKey(StringDecryptor.decode(""), appId), currentStamp - bootElapsedTime);
                    long delta = currentStamp - lastStamp;
                    if (delta > 180000) {
                        prefStore.addLong(formatKey(StringDecryptor.decode(""), appId), delta);
                        prefStore.addLong(formatKey(StringDecryptor.decode(""), appId), 1);
                    }
                    try {
                        if (currentStamp - bootElapsedTime < 10000) {
                            Thread.sleep(100);
                        } else if (currentStamp - bootElapsedTime < 60000) {
                            Thread.sleep(1000);
                        } else if (currentStamp - bootElapsedTime < 300000) {
                            Thread.sleep(5000);
                        } else {
                            Thread.sleep(60000);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The delta is measured from the start of the previous pass, so it includes
                    // that pass's sleep.
                    lastStamp = currentStamp;
                }
            }
        }).start();
    }

    // -1 means not set yet
    static int personalizedSetting = 0xFFFFFFFF;

    /**
     * Can be called before init: the preference store is created on demand. It persists 1 or 0 but
     * leaves the personalizedSetting field unchanged.
     */
    public static void setPersonalizedMaterial(boolean allow) {
        if (allow) {
            savePersonalizedSetting(1);
        } else {
            savePersonalizedSetting(0);
        }
        if (mediation != null) {
            mediation.allowPersonalizedMaterial(allow);
        }
    }

    private static void savePersonalizedSetting(int personalized) {
        if (prefStore == null) {
            prefStore = new PreferenceHelper(storeName);
        }
        prefStore.addInt(StringDecryptor.decode(""), personalized);
    }

    private static int loadPersonalizedSetting() {
        if (prefStore == null) {
            prefStore = new PreferenceHelper(storeName);
        }
        // Returns -1 when nothing has been stored, which applyMediation treats as "leave the
        // default".
        return prefStore.getInt(StringDecryptor.decode(""), 0xFFFFFFFF);
    }

    public static void reportEvent(Map<String, Object> event) {
    }
}
