package app.telemetry;

/**
 * The wish lamp's task state: WishLampViewModel marks a wish step done here. No file of the source declares it; it
 * keeps the mark in an MMKV store as the app's other stores do.
 */
public final class TaskStateStore {
    public static final TaskStateStore INSTANCE = new TaskStateStore();
    private static final MmkvStorage prefs = MmkvStorage.getNamed(StringDecryptor.decode(""));

    private TaskStateStore() {
    }

    public final void setItemDoFinished(boolean finished) {
        prefs.putBoolean(StringDecryptor.decode(""), finished);
    }
}
