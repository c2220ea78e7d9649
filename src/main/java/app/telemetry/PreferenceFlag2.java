package app.telemetry;

/**
 * 功能：提供应用内标志位持久化功能，
 * 支持标志位的读取与写入操作
 */
public final class PreferenceFlag2 {

    public static final PreferenceFlag2 INSTANCE = new PreferenceFlag2();

    private PreferenceFlag2() {
    }

    public final boolean isFlagEnabled() {
        return MmkvStorage.COMPANION.getDefault().getBoolean(StringDecryptor.decode(""), true);
    }

    public final void setFlagEnabled(boolean enabled) {
        MmkvStorage.COMPANION.getDefault().putBoolean(StringDecryptor.decode(""), enabled);
    }
}
