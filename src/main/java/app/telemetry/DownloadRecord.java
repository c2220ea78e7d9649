/*
 * Holds one download task's details plus app name, icon url and display flags, and converts that
 * state to a JSONObject and back, or to an AdTaskParamsImpl. The public constructors copy fields
 * from a DownloadInfo, an EventInfo2 and an AdParams, and stamp createdAt with the current time.
 * fromJson rebuilds an instance through the private no-arg constructor and the setters. toJson and
 * fromJson cover the same set of fields, while toTaskInfo carries only the task fields.
 */
package app.telemetry;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 下载记录的数据实体
 * 存储下载任务的信息，可与JSON互相转换
 */
public class DownloadRecord {
    private long downloadId;        // 下载ID
    private long size;              // 文件大小
    /**
     * Starts at 1 for constructed records. fromJson overwrites it with optInt, which gives 0 when
     * the key is missing.
     */
    private int state = 1;          // 状态
    private String url;             // 下载链接
    private long createdAt;         // 创建时间
    private String title;           // 标题
    /**
     * Starts true, but fromJson uses optBoolean, so a JSON without this key yields false.
     */
    private boolean enabled = true; // 是否启用
    private JSONObject extra;       // 扩展信息
    private int retryCount;         // 重试次数
    private String packageName;     // 应用包名
    private int priority;           // 优先级
    private boolean visible;        // 是否可见
    /**
     * Neither public constructor sets this, so it stays 0 until setPosition or fromJson assigns
     * it.
     */
    private int position;           // 位置
    private boolean silent = false; // 是否静默下载
    /**
     * Public field that toJson reads through get(). fromJson assigns a fresh AtomicBoolean built
     * from the stored value instead of setting the existing one.
     */
    public AtomicBoolean shown = new AtomicBoolean(false);
    private String appName;         // 应用名称
    private String iconUrl;         // 图标URL
    private String filePath;        // 文件路径

    /**
     * 私有构造函数，用于从JSON反序列化
     */
    private DownloadRecord() {
    }

    /**
     * 从下载任务信息构造下载记录
     * @param taskInfo 下载任务信息
     * @param bridgeInfo 桥接信息（应用信息等）
     * @param adParams 广告参数
     * @param priority 优先级
     */
    public DownloadRecord(DownloadInfo taskInfo, EventInfo2 bridgeInfo, AdParams adParams, int priority) {
        // taskInfo, bridgeInfo and adParams are dereferenced without checks, so each must be
        // non-null.
        this.downloadId = taskInfo.getDownloadId();
        this.size = taskInfo.getSize();
        this.title = taskInfo.getTitle();
        this.url = taskInfo.getUrl();
        this.extra = taskInfo.getExtra();
        this.enabled = taskInfo.isEnabled();
        this.retryCount = taskInfo.getRetryCount();
        this.packageName = taskInfo.getPackageName();
        this.filePath = taskInfo.getFilePath();
        this.appName = bridgeInfo.getAppName();
        this.iconUrl = bridgeInfo.getIconUrl();
        this.visible = bridgeInfo.isVisible();
        this.silent = adParams.isSilent();
        this.priority = priority;
        // createdAt is the construction time, not a value taken from the task.
        this.createdAt = System.currentTimeMillis();
    }

    /**
     * 从下载任务信息构造下载记录（默认优先级为0）
     * @param taskInfo 下载任务信息
     * @param bridgeInfo 桥接信息（应用信息等）
     * @param adParams 广告参数
     */
    public DownloadRecord(DownloadInfo taskInfo, EventInfo2 bridgeInfo, AdParams adParams) {
        // Delegates with priority 0. state, enabled, silent and position keep their field defaults
        // unless the main constructor overwrites them.
        this(taskInfo, bridgeInfo, adParams, 0);
    }

    /**
     * 获取下载ID
     * @return 下载ID
     */
    public long getDownloadId() {
        return downloadId;
    }

    /**
     * 设置下载ID
     * @param downloadId 下载ID
     */
    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    /**
     * 获取文件大小
     * @return 文件大小
     */
    public long getSize() {
        return size;
    }

    /**
     * 设置文件大小
     * @param size 文件大小
     */
    public void setSize(long size) {
        this.size = size;
    }

    /**
     * 获取下载状态
     * @return 状态码
     */
    public int getState() {
        return state;
    }

    /**
     * 设置下载状态
     * @param state 状态码
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * 获取下载链接
     * @return 下载链接
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置下载链接
     * @param url 下载链接
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 获取创建时间
     * @return 创建时间（毫秒时间戳）
     */
    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * 设置创建时间
     * @param createdAt 创建时间（毫秒时间戳）
     */
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 获取标题
     * @return 标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置标题
     * @param title 标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 是否启用
     * @return true表示启用
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置启用状态
     * @param enabled 是否启用
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 获取扩展信息
     * @return 扩展信息JSON对象
     */
    public JSONObject getExtra() {
        return extra;
    }

    /**
     * 设置扩展信息
     * @param extra 扩展信息JSON对象
     */
    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    /**
     * 设置重试次数
     * @param retryCount 重试次数
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * 设置应用包名
     * @param packageName 应用包名
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 获取重试次数
     * @return 重试次数
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 获取应用包名
     * @return 应用包名
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * 设置优先级
     * @param priority 优先级
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * 获取优先级
     * @return 优先级
     */
    public int getPriority() {
        return priority;
    }

    /**
     * 设置是否可见
     * @param visible 是否可见
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * 是否可见
     * @return 是否可见
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * 设置位置
     * @param position 位置
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 获取位置
     * @return 位置
     */
    public int getPosition() {
        return position;
    }

    /**
     * 设置静默下载
     * @param silent 是否静默下载
     */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * 是否静默下载
     * @return true表示静默下载
     */
    public boolean isSilent() {
        return silent;
    }

    /**
     * 设置应用名称
     * @param appName 应用名称
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * 获取应用名称
     * @return 应用名称
     */
    public String getAppName() {
        return appName;
    }

    /**
     * 设置图标URL
     * @param iconUrl 图标URL
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * 获取图标URL
     * @return 图标URL
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 设置文件路径
     * @param filePath 文件路径
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * 获取文件路径
     * @return 文件路径
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * 转换为JSON对象
     * @return JSON对象
     */
    public JSONObject toJson() {
        // JSONObject.put removes the key when the value is null. So a null title, url,
        // packageName, appName, iconUrl, filePath or extra leaves no entry in the output.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), downloadId);
            json.put(StringDecryptor.decode(""), size);
            json.put(StringDecryptor.decode(""), title);
            json.put(StringDecryptor.decode(""), state);
            json.put(StringDecryptor.decode(""), url);
            json.put(StringDecryptor.decode(""), enabled);
            json.put(StringDecryptor.decode(""), createdAt);
            json.put(StringDecryptor.decode(""), extra);
            json.put(StringDecryptor.decode(""), retryCount);
            json.put(StringDecryptor.decode(""), packageName);
            json.put(StringDecryptor.decode(""), priority);
            json.put(StringDecryptor.decode(""), visible);
            json.put(StringDecryptor.decode(""), position);
            json.put(StringDecryptor.decode(""), appName);
            json.put(StringDecryptor.decode(""), iconUrl);
            json.put(StringDecryptor.decode(""), filePath);
            json.put(StringDecryptor.decode(""), silent);
            json.put(StringDecryptor.decode(""), shown.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 从JSON对象反序列化
     * @param json JSON对象
     * @return 下载记录对象
     */
    public static DownloadRecord fromJson(JSONObject json) {
        if (json == null) return null;
        DownloadRecord info = new DownloadRecord();
        try {
            // Missing keys give optString "", optInt 0 and optBoolean false, not the field
            // defaults. A null title written by toJson therefore comes back as an empty string,
            // and a JSON without the state key yields state 0 rather than 1.
            info.setDownloadId(JsonLongReader.parseLong(json, StringDecryptor.decode("")));
            info.setSize(JsonLongReader.parseLong(json, StringDecryptor.decode("")));
            info.setTitle(json.optString(StringDecryptor.decode("")));
            info.setState(json.optInt(StringDecryptor.decode("")));
            info.setUrl(json.optString(StringDecryptor.decode("")));
            info.setEnabled(json.optBoolean(StringDecryptor.decode("")));
            info.setCreatedAt(JsonLongReader.parseLong(json, StringDecryptor.decode("")));
            info.setRetryCount(json.optInt(StringDecryptor.decode("")));
            info.setPackageName(json.optString(StringDecryptor.decode("")));
            info.setPriority(json.optInt(StringDecryptor.decode("")));
            info.setVisible(json.optBoolean(StringDecryptor.decode("")));
            info.setPosition(json.optInt(StringDecryptor.decode("")));
            info.setAppName(json.optString(StringDecryptor.decode("")));
            info.setIconUrl(json.optString(StringDecryptor.decode("")));
            info.setFilePath(json.optString(StringDecryptor.decode("")));
            info.setSilent(json.optBoolean(StringDecryptor.decode("")));
            info.shown = new AtomicBoolean(json.optBoolean(StringDecryptor.decode("")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // extra is read in its own try, so a failure above does not lose it. optJSONObject yields
        // null when the key is absent or its value is not an object.
        try {
            info.setExtra(json.optJSONObject(StringDecryptor.decode("")));
        } catch (Exception e) {
            info.setExtra((JSONObject) null);
        }
        return info;
    }

    /**
     * 从下载记录中提取扩展信息JSON对象
     * @param info 下载记录对象，可能为null
     * @return 扩展信息JSON对象，如果为null则返回空对象
     */
    public static JSONObject extractExtra(DownloadRecord info) {
        // Returns the record's own extra object, so changes to the result show up in the record. A
        // new empty object is returned for a null record or null extra.
        if (info != null && info.getExtra() != null) {
            return info.getExtra();
        }
        return new JSONObject();
    }

    /**
     * 转换为下载任务信息
     * @return 下载任务信息
     */
    public AdTaskParamsImpl toTaskInfo() {
        // Only task fields go across. state, createdAt, appName, iconUrl, priority, visible,
        // position, silent and shown are not part of the built params.
        return new AdTaskParamsImpl.Builder()
                           .setDownloadId(downloadId)
                           .setSize(size)
                           .setTitle(title)
                           .setUrl(url)
                           .setExtra(extra)
                           .setEnabled(enabled)
                           .setRetryCount(retryCount)
                           .setPackageName(packageName)
                           .setFilePath(filePath)
                           .build();
    }
}
