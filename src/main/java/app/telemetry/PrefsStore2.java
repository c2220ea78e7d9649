/*
 * Base class for named key-value stores, with static entry points that set up MMKV and hand out
 * stores. setContext must run before create, because create goes through PrefsRegistry, whose
 * stores open MMKV instances.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public abstract class PrefsStore2 implements PrefsReader, PrefsWriter {
    private static final String storeName = StringDecryptor.decode("");
    private final String defaultName = StringDecryptor.decode("");
    /**
     * Subclasses override this with the name they were built for; the base value comes from
     * StringDecryptor.
     */
    protected String getName() { return this.defaultName; }

    /**
     * Shared Companion instance that the static setContext and create methods forward to.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static void setContext(Context context) {
        Companion.init(context);
    }

    public static PrefsStore2 create(String name) {
        return Companion.getStore(name);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void init(Context context) {
            Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
            // Initializes MMKV with the application context rather than the context passed in.
            MMKV.initialize(context.getApplicationContext());
        }

        public final PrefsStore2 getStore(String name) {
            Preconditions2.checkNotNull(name, StringDecryptor.decode(""));
            // Returns the cached store when this name was requested before.
            return PrefsRegistry.INSTANCE.getStore(name);
        }
    }
}
