package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DebugFlags2 {
    private static boolean enabled = false;

    public static final String constant1 = StringDecryptor.decode("");
    public static final String constant2 = StringDecryptor.decode("");
    public static final String constant3 = StringDecryptor.decode("");
    public static final String constant4 = StringDecryptor.decode("");
    public static final String constant5 = StringDecryptor.decode("");
    public static final String constant6 = StringDecryptor.decode("");

    public static final DebugFlagsAccessor accessor = new DebugFlagsAccessor((DefaultConstructorMarker) null);

    public static final void setEnabled(boolean value) {
        enabled = value;
    }

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final class DebugFlagsAccessor {
        private DebugFlagsAccessor() {
        }

        public DebugFlagsAccessor(DefaultConstructorMarker marker) {
            this();
        }

        public final void setEnabled(boolean value) {
            DebugFlags2.setEnabled(value);
        }

        public final boolean isEnabled() {
            return DebugFlags2.isEnabled();
        }
    }
}
