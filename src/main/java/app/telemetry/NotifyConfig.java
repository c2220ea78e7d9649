/*
 * Describes one notification entry mapped from JSON and decides whether it may still be sent. A
 * shared MmkvStorage, opened by name in a static field, holds a per-notification send count keyed
 * by notifyId. The static Prefs object reads and writes that count. isNotifiable combines the
 * enable flag, the notifyNum limit and the stored count.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class NotifyConfig {

    /**
     * 通知内容
     */
    @SerializedName("content")
    private String content;

    /**
     * 是否启用
     */
    @SerializedName("enable")
    private boolean enable;

    /**
     * 操作类型，1 为打开
     */
    @SerializedName("action")
    private int action;

    /**
     * 通知 ID，也用作已发送次数的存储键
     */
    @SerializedName("notify_id")
    private String notifyId;

    /**
     * 最大发送次数
     * -1 则无上限
     */
    @SerializedName("notify_num")
    private int notifyNum;

    /**
     * 通知标题
     */
    @SerializedName("title")
    private String title;

    /**
     * Opened when the class initialises and shared by every NotifyConfig instance and by Prefs.
     */
    private static final MmkvStorage preferences = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));

    public static final NotifyConfig.Prefs prefs = new NotifyConfig.Prefs((DefaultConstructorMarker)null);

    public static final MmkvStorage getPreferences() {
        return preferences;
    }

    public final int getAction() {
        return this.action;
    }

    public final String getNotifyId() {
        return this.notifyId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getContent() {
        return this.content;
    }

    /**
     * Only reads the count and never increments it. A disabled entry returns false before the
     * store is touched, and notifyNum -1 skips the store. Example: notifyNum 3 with a stored count
     * of 2 returns true, and with 3 returns false. notifyNum 0 returns false even when nothing is
     * stored, since the default 0 is not below 0.
     */
    public final boolean isNotifiable() {
        if (!this.enable) {
            return false;
        }
        return this.notifyNum == -1 || prefs.getInt(this.notifyId, 0) < this.notifyNum;
    }

    public final boolean isOpenAction() {
        return this.action == 1;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NotifyConfig) {
                NotifyConfig other = (NotifyConfig)o;
                if (this.enable == other.enable && this.action == other.action && Preconditions2.isEqual((Object)this.notifyId, (Object)other.notifyId) && this.notifyNum == other.notifyNum && Preconditions2.isEqual((Object)this.title, (Object)other.title) && Preconditions2.isEqual((Object)this.content, (Object)other.content)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * enable contributes 1 or 0, then action, notifyId, notifyNum, title and content are folded
     * with multiplier 31, a null string counting as 0.
     */
    public int hashCode() {
        int enable = this.enable ? 1 : 0;
        int result = ((enable != 0 ? 1 : enable) * 31 + this.action) * 31;
        String notifyId = this.notifyId;
        result = ((result + (notifyId != null ? notifyId.hashCode() : 0)) * 31 + this.notifyNum) * 31;
        String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        String content = this.content;
        return result + (content != null ? content.hashCode() : 0);
    }

    public String toString() {
        return StringDecryptor.decode("") + this.enable + StringDecryptor.decode("") + this.action + StringDecryptor.decode("") + this.notifyId + StringDecryptor.decode("") + this.notifyNum + StringDecryptor.decode("") + this.title + StringDecryptor.decode("") + this.content + StringDecryptor.decode("");
    }

    /**
     * Thin accessor over the shared store. Both methods go through getPreferences, so they see the
     * same counts that isNotifiable reads.
     */
    public static final class Prefs {

        private Prefs() {
        }

        /**
         * The marker argument is ignored. It only makes the private constructor reachable, as the
         * static prefs field does by passing null.
         */
        public Prefs(DefaultConstructorMarker marker) {
            this();
        }

        public final int getInt(String key, int defValue) {
            Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
            return NotifyConfig.getPreferences().getInt(key, defValue);
        }

        /**
         * Writes to the same store and keys that isNotifiable reads, so storing a count under a
         * notifyId changes that entry's result.
         */
        public final void putInt(String key, int value) {
            Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
            NotifyConfig.getPreferences().putInt(key, value);
        }
    }
}
