/*
 * Collects download configuration in a mutable builder around a required Android context, then
 * hands the builder to ConfigBuilder2 in build(). The fields cover DAOs, executors, listeners,
 * flags, an app-info provider and a JSON extra. Only the task config, the flags and the extra JSON
 * have setters here, and each setter returns this so calls can be chained before build(). Every
 * getter returns its field as it stands.
 */
package app.telemetry;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class DownloadBuilder {

    private DownloadDao dao;
    private NameResolver cacheDao;
    private ProgressListener3 taskConfig;
    private ProgressNotifier configDao;
    private TaskListStore serviceHolder;
    private ExecutorService downloadExecutor;
    private ExecutorService ioExecutor;
    private ExecutorService cacheExecutor;
    /**
     * Final and assigned only in the constructor, so the context cannot be swapped after
     * construction.
     */
    private final Context appContext;
    private int maxRetryCount;
    private ChunkCountProvider listenerHolder;
    private StatusResolver statusResolver;
    private ExecutorService notifyExecutor;
    private int flagCount;
    /**
     * This default mask applies when setFlags is never called; setFlags replaces the whole value
     * instead of combining bits.
     */
    private int flags = 1023409663;
    private AppInfoProvider3 appInfoProvider;
    private TaskFilter taskMode;
    private JSONObject extraJson;
    private boolean debugEnabled;

    public DownloadBuilder(Context context) {
        appContext = context;
    }

    public DownloadBuilder setTaskConfig(ProgressListener3 taskConfig) {
        this.taskConfig = taskConfig;
        return this;
    }

    public DownloadBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * Stores the reference as given; a null argument is accepted, and getExtraJson then returns
     * null.
     */
    public DownloadBuilder setExtraJson(JSONObject jsonObject) {
        extraJson = jsonObject;
        return this;
    }

    public Context getAppContext() {
        return this.appContext;
    }

    public DownloadDao getDao() {
        return dao;
    }

    public NameResolver getCacheDao() {
        return cacheDao;
    }

    public ProgressListener3 getTaskConfig() {
        return taskConfig;
    }

    public ProgressNotifier getConfigDao() {
        return configDao;
    }

    public TaskListStore getServiceHolder() {
        return serviceHolder;
    }

    public ExecutorService getDownloadExecutor() {
        return downloadExecutor;
    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }

    public ExecutorService getCacheExecutor() {
        return cacheExecutor;
    }

    public ExecutorService getNotifyExecutor() {
        return notifyExecutor;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public ChunkCountProvider getListenerHolder() {
        return listenerHolder;
    }

    public StatusResolver getStatusResolver() {
        return statusResolver;
    }

    public int getFlagCount() {
        return flagCount;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public AppInfoProvider3 getAppInfoProvider() {
        return appInfoProvider;
    }

    public int getFlags() {
        return flags;
    }

    public TaskFilter getTaskMode() {
        return taskMode;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    /**
     * Each call constructs a new ConfigBuilder2 from this builder, so build() can be called more
     * than once.
     */
    public ConfigBuilder2 build() {
        return new ConfigBuilder2(this);
    }
}
