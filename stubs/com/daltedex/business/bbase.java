// Stand-in for the maker's business SDK entry (com.daltedex.business.bbase), which no registry serves.
// It holds the application and the app's info that the app hands it, the privacy consent and the page
// trace; its push has no channel that delivers, and its ads have no fill.
package com.daltedex.business;

import android.app.Application;

import com.daltedex.business.func.apptracer.PageType;

import java.util.Map;

import app.telemetry.AdManager2;
import app.telemetry.AppInfoProvider;
import app.telemetry.EventLogger;
import app.telemetry.PageProvider;
import app.telemetry.PushManager;

public final class bbase {
    public static final Core caz = new Core();
    private static final Push push = new Push();
    private static final Tracer tracer = new Tracer();
    private static final Resume resume = new Resume();
    private static final Materials materials = new Materials();
    private static final AccountConfig accountConfig = new AccountConfig();
    private static final Usage usage = new Usage();
    private static final Web web = new Web();
    private static final ServerClient serverClient = new ServerClient();
    private static Application application;
    private static AppInfoProvider appInfo;
    private static boolean debug;
    private static boolean started;
    private static boolean privacyAgreed;
    private static String userToken;

    private bbase() {
    }

    /** Whether the user has agreed to the privacy policy: the SDK starts its services only then. */
    public static void cay(boolean agreed) {
        privacyAgreed = agreed;
    }

    /** Whether the SDK runs in debug mode. */
    public static boolean caz() {
        return debug;
    }

    public static Application application() {
        return application;
    }

    public static Application app() {
        return application;
    }

    public static Application cbd() {
        return application;
    }

    /** The signed-in user's token: none, as sign-in is not granted here. */
    public static String cca() {
        return null;
    }

    public static Push cbu() {
        return push;
    }

    public static Tracer cbo() {
        return tracer;
    }

    public static Tracer appTracer() {
        return tracer;
    }

    public static Resume cbr() {
        return resume;
    }

    public static Materials cbk() {
        return materials;
    }

    /** Starts the SDK when the device or the app starts it: its services run once the privacy policy is agreed to. */
    public static void initialize(AdManager2.Listener listener) {
        caz.cay();
    }

    /** The SDK's debug log. */
    public static void cay(String message) {
        caz("bbase", message);
    }

    public static void log(String message) {
        caz("bbase", message);
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void log(String tag, String message) {
        caz(tag, message);
    }

    /** The signed-in user's token, as cca() gives it. */
    public static String getToken() {
        return cca();
    }

    /** The page trace, as the anti-cheat monitor names it. */
    public static Tracer getPageMonitor() {
        return tracer;
    }

    public static void cay(String tag, String message) {
        caz(tag, message);
    }

    /** Hands the SDK the token of the user who signed in or out. */
    public static void caz(String token) {
        userToken = token;
    }

    public static void caz(String tag, String message) {
        if (debug) {
            android.util.Log.d(tag, message);
        }
    }

    /** The app's account configuration: which of the SDK's modules it turned on. */
    public static AccountConfig getAccountConfig() {
        return accountConfig;
    }

    public static Usage cbl() {
        return usage;
    }

    /** The SDK's event reporter: the same usage events. */
    public static Usage cbx() {
        return usage;
    }

    /** The SDK's push and notification statistics: the same usage events. */
    public static Usage cbt() {
        return usage;
    }

    public static Usage usage() {
        return usage;
    }

    public static Usage getUsage() {
        return usage;
    }

    public static Application getContext() {
        return application;
    }

    public static Application getAppContext() {
        return application;
    }

    public static Web cbj() {
        return web;
    }

    /** How far the SDK's start has come: COMPLETE once activation has answered. */
    public enum BBaseInitStatus {
        NONE,
        COMPLETE
    }

    private static BBaseInitStatus initStatus = BBaseInitStatus.NONE;
    private static final Config config = new Config();
    private static final Device device = new Device();
    private static final com.daltedex.business.base.ChannelConfig channelConfig = new com.daltedex.business.base.ChannelConfig();

    public static BBaseInitStatus cay() {
        return initStatus;
    }

    public static BBaseInitStatus getInitStatus() {
        return initStatus;
    }

    /** The SDK's activation log. */
    public static void cba(String message) {
        caz("bbase", message);
    }

    public static Config cba() {
        return config;
    }

    public static Config getConfig() {
        return config;
    }

    public static Application getApp() {
        return application;
    }

    public static void logMessage(String message) {
        caz("bbase", message);
    }

    public static void logEvent(String message) {
        caz("bbase", message);
    }

    public static void logRequest(String message) {
        caz("bbase", message);
    }

    public static Device cbb() {
        return device;
    }

    /** The SDK's config log. */
    public static void cbb(String message) {
        caz("bbase", message);
    }

    /** The SDK's client of its server: no server can be had here, so each call fails. */
    public static ServerClient cbh() {
        return serverClient;
    }

    public static final class ServerClient {
        /** Posts params to a path of the SDK's server: the request is not sent, and the callback gets the failure. */
        public void caz(String path, Map params, app.telemetry.ResponseCallback callback) {
            if (callback != null) {
                callback.postFailure(new java.io.IOException("no server for " + path));
            }
        }
    }

    /** Where the SDK's trackers register: it keeps the tracker provider it is given. */
    public static final Registry registry = new Registry();

    public static final class Registry {
        private app.telemetry.TrackerProvider trackerProvider;

        public void registerTrackerProvider(app.telemetry.TrackerProvider provider) {
            trackerProvider = provider;
        }

        /** The upgrade settings of the registered tracker provider, or null. */
        public app.telemetry.UpgradeConfig caz() {
            return trackerProvider != null ? trackerProvider.getTracker() : null;
        }
    }

    public static Registry cbq() {
        return registry;
    }

    public static com.daltedex.business.base.ChannelConfig cbc() {
        return channelConfig;
    }

    /** The SDK's tracker log. */
    public static void cbc(String message) {
        caz("bbase", message);
    }

    public static void cbc(String tag, String message) {
        caz(tag, message);
    }

    private static final DebugViewer debugViewer = new DebugViewer();

    /** The SDK's debug viewer of recorded events. */
    public static DebugViewer cbw() {
        return debugViewer;
    }

    /** The debug viewer: it keeps the screen in front and the events recorded while the app runs in debug mode. */
    public static final class DebugViewer {
        private java.lang.ref.WeakReference<android.app.Activity> activity;
        private final java.util.List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();

        /** The screen just created: the viewer shows over it. */
        public void caz(android.app.Activity created) {
            activity = new java.lang.ref.WeakReference<>(created);
        }

        public void caz(String eventId, String value) {
            events.add(eventId + " " + value);
        }

        public void caz(String eventId, Map params) {
            events.add(eventId + " " + params);
        }
    }

    /** The app's channel. */
    public static String cbz() {
        return channelConfig.getChannel();
    }

    /** The app's build, as the app's info gives it. */
    public static String getBuildInfo() {
        return appInfo != null ? appInfo.getVersion() : null;
    }

    /** The installed app's version, as the package manager gives it. */
    public static VersionInfo getVersionInfo() {
        return new VersionInfo();
    }

    public static final class VersionInfo {
        public int getVersionCode() {
            try {
                return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /** The app's product id, as the app's info gives it. */
    public static String ccb() {
        return appInfo != null ? appInfo.getId() : null;
    }

    private static final AppConfig remoteConfig = new AppConfig();

    /** The SDK's remote config. */
    public static AppConfig cbs() {
        return remoteConfig;
    }

    /** The SDK's remote config: nothing is fetched here, so each read answers its default. */
    public static final class AppConfig {
        public String caz(String key, String defaultValue) {
            return defaultValue;
        }

        public boolean caz(String key, boolean defaultValue) {
            return defaultValue;
        }

        /** Names the experiments the app wants diverted; no server takes them here. */
        public void caz(java.util.List<String> names) {
        }

        /** The platform the remote config reports: none is fetched. */
        public String cay() {
            return null;
        }

        public String getChannel() {
            return channelConfig.getChannel();
        }
    }

    /** The SDK's configuration of the app. */
    public static final class Config extends com.daltedex.business.base.AccountConfig {
        private final com.daltedex.business.base.AccountConfig.Material material = new com.daltedex.business.base.AccountConfig.Material();

        public String getPkg() {
            return application != null ? application.getPackageName() : null;
        }

        /** The app's ad slots: none is assigned, as no configuration is fetched. */
        public com.daltedex.business.base.AccountConfig.Material getMaterial() {
            return material;
        }
    }

    /** What the SDK knows of this device from an earlier install: nothing here. */
    public static final class Device {
        /** Whether the device is one the SDK marked for its own tests. */
        public boolean cbh() {
            return false;
        }

        /** The activation token an earlier version of the SDK kept. */
        public String cbj() {
            return null;
        }

        private boolean reportingEnabled = true;

        /** Whether the SDK may report statistics. */
        public void caz(boolean enabled) {
            reportingEnabled = enabled;
        }

        /** The user id the SDK got at activation: none, as it is never activated here. */
        public String cbe() {
            return null;
        }

        /** The device's ids as the SDK's activation read them: none here. */
        public app.telemetry.IdInfo cbd() {
            return null;
        }

        /** The app's ids as the SDK's activation gave them: none here. */
        public app.telemetry.IdInfo cbf() {
            return null;
        }

        /** The SDK's session id: none, as no session was opened with its server. */
        public String cbi() {
            return null;
        }

        /** Whether the server turned ads on for this device: not, as it was never asked. */
        public boolean cbm() {
            return false;
        }

        /** The ad contents the server assigned by slot: none. */
        public java.util.HashMap<Integer, String> cbc() {
            return new java.util.HashMap<>();
        }

        /** The placement ids the server assigned by slot: none. */
        public java.util.HashMap<Integer, String> cbb() {
            return new java.util.HashMap<>();
        }
    }

    /** The app's callbacks of the SDK's start, kept as registered: they wait for the account config, which is never fetched here. */
    private static final java.util.List<app.telemetry.TaskCallback2> startCallbacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static final class Core {
        /** Debug mode. */
        public void caz(boolean enabled) {
            debug = enabled;
        }

        /** Takes the application and what the app tells about itself. */
        public void caz(Application app, AppInfoProvider info) {
            application = app;
            appInfo = info;
        }

        /** Registers one of the app's handlers with the SDK: the event logger takes the usage events. */
        public void caz(Object handler) {
            if (handler instanceof EventLogger) {
                usage.logger = (EventLogger) handler;
            } else if (handler instanceof app.telemetry.TaskCallback2) {
                startCallbacks.add((app.telemetry.TaskCallback2) handler);
            } else if (handler instanceof app.telemetry.PageTracker2) {
                tracer.setTracker((app.telemetry.PageTracker2) handler);
            } else if (handler instanceof BBaseInitStatus) {
                initStatus = (BBaseInitStatus) handler;
            }
        }

        /** Starts the SDK: its services run once the privacy policy is agreed to. */
        public void cay() {
            started = privacyAgreed;
        }

        /** The privacy policy was agreed to just now: start what waited for it. */
        public void cba() {
            privacyAgreed = true;
            started = true;
        }
    }

    public static final class Push {
        private PushManager.ShowFilter showFilter;
        private PushManager.InfoResolver clickResolver;

        /** Starts the push channels; none delivers here. */
        public void caz() {
        }

        public void caz(PushManager.ShowFilter filter) {
            showFilter = filter;
        }

        public void caz(PushManager.InfoResolver resolver) {
            clickResolver = resolver;
        }

        /** The SDK's own handling of a clicked push, after the app's: nothing more is done here. */
        public com.daltedex.lamech.push.ActStatus.Info caz(com.daltedex.lamech.push.PushAnalyzeInfo info, Object data) {
            return com.daltedex.lamech.push.ActStatus.Info.PLACEHOLDER;
        }
    }

    /** The page trace: it keeps each page's kind and hands the pages' start and end to the page tracker the app registered. */
    public static final class Tracer {
        private final java.util.Map<String, PageType> pages = new java.util.HashMap<>();
        private final java.util.List<app.telemetry.PageLifecycleListener> listeners = new java.util.ArrayList<>();
        private app.telemetry.PageTracker2 tracker;
        private String pageSessionId;

        /** Registers a page by name and kind. */
        public void cay(String name, PageType type) {
            pages.put(name, type);
            if (tracker != null) {
                tracker.setPageType(name, type);
            }
        }

        /** The app's page tracker: it takes the pages' kinds and the listeners kept until now. */
        void setTracker(app.telemetry.PageTracker2 pageTracker) {
            tracker = pageTracker;
            for (Map.Entry<String, PageType> page : pages.entrySet()) {
                pageTracker.setPageType(page.getKey(), page.getValue());
            }
            for (app.telemetry.PageLifecycleListener listener : listeners) {
                pageTracker.addListener(listener);
            }
            listeners.clear();
        }

        public void addListener(app.telemetry.PageLifecycleListener listener) {
            caz(listener);
        }

        /** The kind a page was registered with, or null. */
        public PageType typeOf(String name) {
            return pages.get(name);
        }

        /** A page started. */
        public void caz(String name, PageType type) {
            if (tracker != null) {
                tracker.recordPageStart(name, type);
            }
        }

        /** A page ended, with its extras. */
        public void caz(String name, boolean needCheckActivity, PageType type, Map extras) {
            if (tracker != null) {
                tracker.recordPageEnd(name, needCheckActivity, type, extras);
            }
        }

        /** Adds a listener of the app's pages coming to the front and leaving it. */
        public void caz(app.telemetry.PageLifecycleListener listener) {
            if (tracker != null) {
                tracker.addListener(listener);
            } else if (listener != null) {
                listeners.add(listener);
            }
        }

        /** A new page session begins. */
        public void cbe() {
            if (tracker != null) {
                tracker.renewPageSessionId();
            } else {
                pageSessionId = java.util.UUID.randomUUID().toString();
            }
        }

        /** The session id: none until a page tracker opens a session. */
        public String cbb() {
            return tracker != null ? tracker.getSessionId() : null;
        }

        /** The page session id. */
        public String cbd() {
            return tracker != null ? tracker.getPageSessionId() : pageSessionId;
        }

        public void registerPage(String name, PageType type) {
            cay(name, type);
        }
    }

    public static final class Resume {
        /** The ad shown when the app comes back to the front: never any fill here. */
        public com.daltedex.business.func.material.resume.ResumeMaterial cbc() {
            return com.daltedex.business.func.material.resume.ResumeMaterial.cbi();
        }

        /** The ad shown when the start skips the splash. */
        public com.daltedex.business.func.material.enterskip.EnterSkipMaterial cbb() {
            return com.daltedex.business.func.material.enterskip.EnterSkipMaterial.caz();
        }
    }

    /** The SDK's materials by place. */
    public static final class MaterialPlaces {
        public com.daltedex.business.func.material.resume.ResumeMaterial getResumeMaterial() {
            return com.daltedex.business.func.material.resume.ResumeMaterial.cbi();
        }
    }

    private static final MaterialPlaces materialPlaces = new MaterialPlaces();

    public static MaterialPlaces materials() {
        return materialPlaces;
    }

    /** The SDK's event logger: the usage events. */
    public static EventLogger eventLogger() {
        return usage;
    }

    /** The SDK's id of this install: none, as it is never activated here. */
    public static String instanceId() {
        return null;
    }

    public static AdManager2 adManager() {
        return NO_FILL;
    }

    /** The SDK's ad manager here: nothing loads, a splash fails at once. */
    private static final AdManager2 NO_FILL = new AdManager2() {
        public com.eldedor.android.mediation.api.IMediation getMediation() { return null; }
        public com.eldedor.android.mediation.api.IMediationManager getMediationManager() { return null; }
        public void init() { }
        public void requestMaterial(int entry) { }
        public void requestMaterial(int entry, com.eldedor.android.mediation.api.LoadMaterialCallBack callBack) { materials.requestMaterial(entry, callBack); }
        public void finishRequest(int entry) { }
        public void cancelRequest(int entry) { }
        public com.eldedor.android.mediation.api.IEmbeddedMaterial fetchEmbeddedMaterial(int entry) { return null; }
        public void recordImpression(int entry, boolean homepageRecommend) { }
        public com.eldedor.android.mediation.api.IPopupMaterial fetchPopupMaterial(int entry) { return null; }
        public com.eldedor.android.mediation.api.IIncentiveMaterial fetchIncentiveMaterial(int entry) { return null; }
        public void requestSplash(int entry, String mid, android.app.Activity activity, android.view.ViewGroup adUnit,
                                  com.eldedor.android.mediation.api.ISplashListener splashListener) {
            if (splashListener != null) {
                splashListener.onError();
            }
        }
        public void whenReady(ReadyCallback callback) { if (callback != null) callback.onNotReady(); }
        public String getStatus() { return materials.cbc(); }
        public boolean isCached(int entry) { return false; }
        public void setFunctionConfig(int entry, boolean configInfo) { }
        public void setTemplateSize(int entry, float width) { }
        public void setTemplateSize(int entry, float width, float height) { }
        public boolean allowRequest() { return false; }
    };

    /** The ad slots' materials: a slot can be asked for, but no network has fill, so none ever loads. */
    public static final class Materials {
        private final SourceFactory factory = new SourceFactory();
        private final java.util.Set<Integer> requested = new java.util.HashSet<>();
        private final java.util.Set<Integer> shown = new java.util.HashSet<>();

        public SourceFactory cba() {
            return factory;
        }

        public SourceFactory sourceFactory() {
            return factory;
        }

        /** The mediation is never ready: it has no network to load from. */
        public boolean isReady() {
            return false;
        }

        public boolean isMaterialLoaded(int slotId) {
            return false;
        }

        public void prepareMaterial(int slotId, float ratio) {
            requested.add(slotId);
        }

        public void preloadMaterial(int slotId) {
            requested.add(slotId);
        }

        /** Asks for a slot's material: the load fails, as there is no fill. */
        public void requestMaterial(int slotId, com.eldedor.android.mediation.api.LoadMaterialCallBack callBack) {
            requested.add(slotId);
            if (callBack != null) {
                callBack.onFailed();
            }
        }

        public void releaseMaterial(int slotId) {
            requested.remove(slotId);
        }

        public void destroyMaterial(int slotId) {
            requested.remove(slotId);
            shown.remove(slotId);
        }

        public com.eldedor.android.mediation.api.IEmbeddedMaterial getEmbeddedMaterial(int slotId) {
            return null;
        }

        public com.eldedor.android.mediation.api.IIncentiveMaterial getIncentiveMaterial(int slotId) {
            return null;
        }

        /** Asks for a rewarded video: the request fails, as there is no fill. */
        public void requestIncentive(AdManager2.LoadCallback callback) {
            if (callback != null) {
                callback.onError();
            }
        }

        /** The naga view of a loaded native material. */
        public app.telemetry.AdMaterialWrapper toNagaMaterial(com.eldedor.android.mediation.api.IEmbeddedMaterial material) {
            return material != null ? new app.telemetry.AdMaterialWrapper(material) : null;
        }

        public void setMaterialShown(int slotId, boolean isShown) {
            if (isShown) {
                shown.add(slotId);
            } else {
                shown.remove(slotId);
            }
        }

        public void resizeMaterial(int slotId, float width, float height) {
        }

        /** The width a slot's template ad is asked for. */
        public void caz(int slotId, float width) {
            resizeMaterial(slotId, width, 0f);
        }

        public void caz(int slotId, com.eldedor.android.mediation.api.LoadMaterialCallBack callBack) {
            requestMaterial(slotId, callBack);
        }

        public void caz(com.eldedor.android.mediation.api.IEmbeddedMaterial material, android.view.ViewGroup container,
                        com.eldedor.android.mediation.api.ICustomMaterialView materialView) {
            bindView(material, container, materialView);
        }

        /** Whether a slot asks for its function config along with its ads. */
        public void cay(int slotId, boolean enable) {
        }

        /** Whether ads may be asked for now: not while the mediation is not ready. */
        public boolean cbb() {
            return isReady();
        }

        /** The state the ads are in, for the app's reports. */
        public String cbc() {
            return "no fill";
        }

        public boolean cbd(int slotId) {
            return isMaterialLoaded(slotId);
        }

        public com.eldedor.android.mediation.api.IPopupMaterial cbb(int slotId) {
            return null;
        }

        public com.eldedor.android.mediation.api.IEmbeddedMaterial cbc(int slotId) {
            return getEmbeddedMaterial(slotId);
        }

        public com.eldedor.android.mediation.api.IIncentiveMaterial cbe(int slotId) {
            return getIncentiveMaterial(slotId);
        }

        /** Puts a loaded native material's texts and icon into the app's layout and marks it shown. */
        public void bindView(com.eldedor.android.mediation.api.IEmbeddedMaterial material, android.view.ViewGroup container,
                             com.eldedor.android.mediation.api.ICustomMaterialView materialView) {
            if (material == null || materialView == null) {
                return;
            }
            if (materialView.getTitleView() instanceof android.widget.TextView) {
                ((android.widget.TextView) materialView.getTitleView()).setText(material.getTitle());
            }
            if (materialView.getDescriptionView() instanceof android.widget.TextView) {
                ((android.widget.TextView) materialView.getDescriptionView()).setText(material.getDescription());
            }
            if (materialView.getCTAView() instanceof android.widget.TextView) {
                ((android.widget.TextView) materialView.getCTAView()).setText(material.getActionTitle());
            }
            if (material.hasIcon() && materialView.getIconView() instanceof android.widget.ImageView) {
                material.loadIcon((android.widget.ImageView) materialView.getIconView());
            }
            material.onShown();
        }
    }

    /** Creates the ad sources of each slot; none has fill here. */
    public static final class SourceFactory {
        private final java.util.Set<Integer> slots = new java.util.HashSet<>();
        private final java.util.Set<Integer> shouldShow = new java.util.HashSet<>();

        /** A slot reached the place where its ad should show. */
        public void recordShouldShow(int slotId) {
            shouldShow.add(slotId);
        }

        public void createSplashSource(int slotId) {
            slots.add(slotId);
        }

        public void createEmbeddedSource(int slotId, int count) {
            slots.add(slotId);
        }

        public void createPopupSource(int slotId) {
            slots.add(slotId);
        }

        public void createIncentiveSource(int slotId) {
            slots.add(slotId);
        }
    }

    public static final class AccountConfig {
        private final Init init = new Init();

        public Init getInit() {
            return init;
        }
    }

    /** The modules turned on at start: the push channel (lamech) and anti-cheat have no service here. */
    public static final class Init {
        public boolean isLamech() {
            return false;
        }

        public boolean isAnticheat() {
            return false;
        }
    }

    /** The usage events the app records: each goes to the event logger that the app registered, and is kept here; none is uploaded. */
    public static final class Usage implements EventLogger {
        private final java.util.List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();
        private final java.util.List<EventListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
        private EventLogger logger;

        /** Adds a listener of the events recorded by place and tag. */
        public void caz(EventListener listener) {
            if (listener != null) {
                listeners.add(listener);
            }
        }

        /** Records one event of a place under its tag, and hands it to the listeners. */
        public void caz(String placementId, String tag, Map data) {
            events.add(placementId + tag + data);
            for (EventListener listener : listeners) {
                listener.onEvent(placementId, tag, data);
            }
        }

        /** Records one event, whatever the SDK's call names it with. */
        public void caz(Object... event) {
            events.add(java.util.Arrays.deepToString(event));
        }

        public void cay(Object... event) {
            events.add(java.util.Arrays.deepToString(event));
        }

        public void cba(Object... event) {
            events.add(java.util.Arrays.deepToString(event));
        }

        /** The ad events of a slot, each kept under its name. */
        public void recordRequest(int slotId) {
            events.add("request" + slotId);
        }

        public void recordLoadFailed(int slotId, String requestId) {
            events.add("loadFailed" + slotId);
        }

        public void recordShouldShow(int slotId, String requestId) {
            events.add("shouldShow" + slotId);
        }

        public void recordShown(int slotId, String requestId, Object extra) {
            events.add("shown" + slotId);
        }

        public void recordClicked(int slotId, String requestId, Object extra) {
            events.add("clicked" + slotId);
        }

        public void recordClosed(int slotId, String requestId, Object extra) {
            events.add("closed" + slotId);
        }

        public void record(String event) {
            events.add(event);
        }

        public void record(String event, int count) {
            events.add(event + count);
        }

        public void record(String event, java.util.Map<String, ?> params) {
            events.add(event + params);
        }

        private EventLogger to(String event) {
            events.add(event);
            return logger != null ? logger : NONE;
        }

        @Override public void init() { to("init").init(); }
        @Override public void logEvent(String eventId) { to(eventId).logEvent(eventId); }
        @Override public void logMap(String mapId, Map params) { to(mapId + params).logMap(mapId, params); }
        @Override public void logInt(String key, int value) { to(key + value).logInt(key, value); }
        @Override public void logString(String key, String value) { to(key + value).logString(key, value); }
        @Override public void logStringMap(String category, String method, Map value) { to(category + method + value).logStringMap(category, method, value); }
        @Override public void logStringPair(String category, String method, String name) { to(category + method + name).logStringPair(category, method, name); }
        @Override public void logBoolean(String key, boolean value) { to(key + value).logBoolean(key, value); }
        @Override public void logMapAsync(String mapId, Map params) { to(mapId + params).logMapAsync(mapId, params); }
        @Override public void logMapSync(String mapId, Map params) { to(mapId + params).logMapSync(mapId, params); }
        @Override public void logIntAsync(String key, int value) { to(key + value).logIntAsync(key, value); }
        @Override public void logStringAsync(String key, String value) { to(key + value).logStringAsync(key, value); }
        @Override public void reportEvent(int tuId) { to("event" + tuId).reportEvent(tuId); }
        @Override public void reportEventWithParams(int tuId, Map params) { to("event" + tuId + params).reportEventWithParams(tuId, params); }
        @Override public void reportShown(int tuId, String descriptor) { to("shown" + tuId).reportShown(tuId, descriptor); }
        @Override public void reportShouldShow(int tuId, Map params, String descriptor) { to("shouldShow" + tuId).reportShouldShow(tuId, params, descriptor); }
        @Override public void reportLoaded(int tuId, String descriptor, String networkName) { to("loaded" + tuId).reportLoaded(tuId, descriptor, networkName); }
        @Override public void reportClicked(int tuId, Map params, String descriptor, String networkName) { to("clicked" + tuId).reportClicked(tuId, params, descriptor, networkName); }
        @Override public void reportErrorCode(int tuId, String errorReason) { to("error" + tuId).reportErrorCode(tuId, errorReason); }
        @Override public void reportErrorDetail(int tuId, String errorReason, String networkName) { to("error" + tuId).reportErrorDetail(tuId, errorReason, networkName); }
        @Override public void reportFillResult(int tuId, Map params, String descriptor, String networkName) { to("fill" + tuId).reportFillResult(tuId, params, descriptor, networkName); }
        @Override public void reportFailed(int tuId, String descriptor, String networkName) { to("failed" + tuId).reportFailed(tuId, descriptor, networkName); }
        @Override public void reportImpression(int tuId, Map params, String descriptor, String networkName) { to("impression" + tuId).reportImpression(tuId, params, descriptor, networkName); }
        @Override public void flush() { to("flush").flush(); }
        @Override public void pauseEvents(String screenName) { to("pause" + screenName).pauseEvents(screenName); }
        @Override public void resumeEvents(String screenName) { to("resume" + screenName).resumeEvents(screenName); }
        @Override public void addRecordListener(RecordListener listener) { to("listener").addRecordListener(listener); }
    }

    /** Takes the events recorded by place and tag. */
    public interface EventListener {
        void onEvent(String placementId, String tag, Map data);
    }

    /** The logger that takes events while the app has registered none: it drops them. */
    private static final EventLogger NONE = (EventLogger) java.lang.reflect.Proxy.newProxyInstance(
            EventLogger.class.getClassLoader(), new Class<?>[]{EventLogger.class}, (proxy, method, args) -> null);

    /** The web component: the links the app hands it to open. */
    public static final class Web {
        private String lastUrl;

        public void caz(String url) {
            lastUrl = url;
        }

        /** Takes a web view into the component; the stand-in keeps the last one and adds no bridge. */
        public void caz(android.webkit.WebView webView) {
            lastWebView = webView;
        }

        /** The component's session for a web view; its caz names the activity that shows the page. */
        public WebSession cay(android.webkit.WebView webView) {
            return new WebSession(webView);
        }

        private android.webkit.WebView lastWebView;
    }

    public static final class WebSession {
        private final android.webkit.WebView webView;
        private android.app.Activity host;

        WebSession(android.webkit.WebView webView) {
            this.webView = webView;
        }

        public void caz(android.app.Activity host) {
            this.host = host;
        }
    }
}
