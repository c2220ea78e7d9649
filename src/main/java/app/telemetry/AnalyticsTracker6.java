/*
 * Forwards user-interface analytics events to EventLogger5.INSTANCE. Each method picks an event
 * name from StringDecryptor.decode and attaches the caller's values, either as a single value or
 * as EventParam key-value pairs. The private constructor means the one shared object is reached
 * through instance. The session tag lives in a static field, so every caller sees the same value.
 * The methods keep no other state and can be called in any order.
 */
package app.telemetry;

public final class AnalyticsTracker6 {
    /**
     * These public keys are decoded once, when the class is initialized. stringKey06 to
     * stringKey10 are the screen values that dispatchByKey matches, and stringKey16 is the key of
     * the third parameter in logEventWithParams.
     */
    public static final String stringKey01 = StringDecryptor.decode("");
    public static final String stringKey02 = StringDecryptor.decode("");
    public static final String stringKey03 = StringDecryptor.decode("");
    public static final String stringKey04 = StringDecryptor.decode("");
    public static final String stringKey05 = StringDecryptor.decode("");
    public static final String stringKey06 = StringDecryptor.decode("");
    public static final String stringKey07 = StringDecryptor.decode("");
    public static final String stringKey08 = StringDecryptor.decode("");
    public static final String stringKey09 = StringDecryptor.decode("");
    public static final String stringKey10 = StringDecryptor.decode("");
    public static final String stringKey11 = StringDecryptor.decode("");
    public static final String stringKey12 = StringDecryptor.decode("");
    public static final String stringKey13 = StringDecryptor.decode("");
    public static final String stringKey14 = StringDecryptor.decode("");
    public static final String stringKey15 = StringDecryptor.decode("");
    public static final String stringKey16 = StringDecryptor.decode("");
    public static final String stringKey17 = StringDecryptor.decode("");
    public static final String stringKey18 = StringDecryptor.decode("");
    public static final String stringKey19 = StringDecryptor.decode("");
    public static final String stringKey20 = StringDecryptor.decode("");
    public static final String stringKey21 = StringDecryptor.decode("");

    /**
     * Static initializers run in textual order, so all the keys above are already decoded when
     * this instance is created.
     */
    public static final AnalyticsTracker6 instance = new AnalyticsTracker6();

    /**
     * Held statically rather than per object; it starts from a decoded default and is replaced
     * only through setSessionTag.
     */
    private static String sessionTag = StringDecryptor.decode("");

    private AnalyticsTracker6() {}

    public final String getSessionTag() {
        return sessionTag;
    }

    public final void setSessionTag(String tag) {
        // The new tag goes through Preconditions2.checkNotNull before it overwrites the shared
        // value.
        Preconditions2.checkNotNull(tag, StringDecryptor.decode(""));
        sessionTag = tag;
    }

    public final void logScreen(String screenName) {
        EventLogger5.INSTANCE.logEventWithValue(StringDecryptor.decode(""), screenName);
    }

    public final void logEventWithParams(String key1, String value1, String value2) {
        // Sends one event with three parameters: two keys decoded inline, and a third key taken
        // from the public stringKey16 field.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.create(StringDecryptor.decode(""), key1), EventParam.create(StringDecryptor.decode(""), value1), EventParam.create(stringKey16, value2));
    }

    public final void logEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logEventWithParam(String action, String param) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.create(StringDecryptor.decode(""), action), EventParam.create(StringDecryptor.decode(""), param));
    }

    public final void logEventPair(String eventName, String groupName) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.create(StringDecryptor.decode(""), eventName), EventParam.create(StringDecryptor.decode(""), groupName));
    }

    public final void logAction(String condition) {
        EventLogger5.INSTANCE.logEventWithValue(StringDecryptor.decode(""), condition);
    }

    public final void logActionEvent() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void logActionPair(String action, String part) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.create(StringDecryptor.decode(""), action), EventParam.create(StringDecryptor.decode(""), part));
    }

    public final void logDualEvent(String value) {
        // Reports the same value twice on every call: first through logEventWithParams, then as a
        // separate event through logEventLowercaseKeys.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.create(StringDecryptor.decode(""), value));
        EventLogger5.INSTANCE.logEventLowercaseKeys(StringDecryptor.decode(""), EventParam.create(StringDecryptor.decode(""), value));
    }

    public final void logPlainEvent(String value) {
        EventLogger5.INSTANCE.logEventWithValue(StringDecryptor.decode(""), value);
    }

    public final void dispatchByKey(String screen) {
        Preconditions2.checkNotNull(screen, StringDecryptor.decode(""));
        // The switch tests hashCode first and then equals, because different strings can share a
        // hash. Each case label must equal the hashCode of the constant tested inside it, or that
        // branch can never be reached.
        switch (screen.hashCode()) {
            case -2137395588:
                if (screen.equals(stringKey07)) EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
                break;
            case -256591117:
                if (screen.equals(stringKey10)) EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
                break;
            case -104321242:
                if (screen.equals(stringKey09)) EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
                break;
            case 80208647:
                if (screen.equals(stringKey06)) EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
                break;
            case 353103893:
                if (screen.equals(stringKey08)) EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
                break;
            // A screen that matches none of stringKey06 to stringKey10 logs nothing.
            default:
                break;
        }
    }
}
