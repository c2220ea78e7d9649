// Stand-in for JPush's typed preference keys (cn.jpush.android.cache.Key), which no registry serves: a key
// names one stored value with its default; set() gives the value to store with Sp.set.
package cn.jpush.android.cache;

public final class Key<T> {
    final String name;
    final T defaultValue;
    T value;

    private Key(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Key<T> set(T value) {
        this.value = value;
        return this;
    }

    public static Key<String> ThirdPush_RegID(int romType) {
        return new Key<>("ThirdPush_RegID" + romType, null);
    }

    public static Key<Boolean> ThirdPush_RegUpload(int romType) {
        return new Key<>("ThirdPush_RegUpload" + romType, false);
    }

    public static Key<Integer> BadgeCurNum() {
        return new Key<>("BadgeCurNum", 0);
    }

    public static Key<String> NotiCancel() {
        return new Key<>("NotiCancel", null);
    }

    public static Key<String> NotiSchedule() {
        return new Key<>("NotiSchedule", null);
    }

    public static Key<Integer> PushVerCode() {
        return new Key<>("PushVerCode", 0);
    }

    public static Key<Boolean> PushStopped() {
        return new Key<>("PushStopped", false);
    }

    public static Key<Long> TagAliasUnavailableUntil() {
        return new Key<>("TagAliasUnavailableUntil", 0L);
    }

    public static Key<Boolean> UPSRegister() {
        return new Key<>("UPSRegister", false);
    }

    public static Key<Integer> MaxNotificationCount() {
        return new Key<>("MaxNotificationCount", Integer.MAX_VALUE);
    }

    public static Key<Boolean> PushTimeEnabled() {
        return new Key<>("PushTimeEnabled", true);
    }

    public static Key<String> PushTime() {
        return new Key<>("PushTime", null);
    }

    public static Key<String> SilenceTime() {
        return new Key<>("SilenceTime", null);
    }

    public static Key<String> CustomNotifyShown() {
        return new Key<>("CustomNotifyShown", null);
    }
}
