package app.telemetry;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public abstract class MmkvStorage implements MmkvWriter, MmkvReader {
    private static final String TAG = StringDecryptor.decode("");
    public static final Companion COMPANION = new Companion();
    public static final Companion INSTANCE = COMPANION;
    private final String name = StringDecryptor.decode("");

    public static final class Companion {

        private Companion() {
        }

        /**
         * Initializes the MMKV storage within the application context.
         *
         * @param context The context to initialize the storage with.
         */
        public final void initialize(Context context) {
            MMKV.initialize(context.getApplicationContext());
        }

        /**
         * Retrieves the default MMKV storage instance.
         *
         * @return The default MmkvStorage instance.
         */
        public final MmkvStorage getDefault() {
            return MmkvStorageRegistry.INSTANCE.getStorage(StringDecryptor.decode(""));
        }

        /**
         * Retrieves the MMKV storage instance by name.
         *
         * @param name The name of the storage to retrieve.
         * @return The named MmkvStorage instance.
         */
        public final MmkvStorage getNamed(String name) {
            return MmkvStorageRegistry.INSTANCE.getStorage(name);
        }
    }

    public static MmkvStorage getDefault() {
        return COMPANION.getDefault();
    }

    public static MmkvStorage getNamed(String name) {
        return COMPANION.getNamed(name);
    }

    /**
     * Retrieves the name of the storage.
     *
     * @return The name of the storage.
     */
    protected String getName() {
        return name;
    }
}
