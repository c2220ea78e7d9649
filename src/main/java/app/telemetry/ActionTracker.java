/*
 * Provides one shared object whose methods each record a single telemetry event through
 * EventLogger5.INSTANCE. Events go either with no parameters via logEvent, or with one or two
 * string parameters wrapped by EventParam.of via logEventWithParams. The class keeps no state
 * beyond the singleton reference, so its methods may be called in any order. Event names and
 * parameter keys come from StringDecryptor.decode calls made each time a method runs, not from
 * cached values.
 */
package app.telemetry;

public final class ActionTracker {
    /**
     * The single shared object, assigned once in the static initializer; callers must reach the
     * methods through it because the constructor is private.
     */
    public static final app.telemetry.ActionTracker instance;

    /**
     * Private so that no object besides instance can be created.
     */
    private ActionTracker() {
        super();
    }

    /**
     * The no-argument methods from here through reportEmptyTwo share this shape: decode a name,
     * then pass it alone to logEvent.
     */
    public final void reportEmpty() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptyAlt() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptyEight() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptyFive() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptyFour() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptySeven() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptySix() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptyThree() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptyTwo() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * The one-string methods that carry the NotNull annotation hand str to
     * Preconditions2.checkNotNull first, so the check runs before anything is logged; the logged
     * parameter pairs a decoded key with str.
     */
    public final void reportString(@org.jetbrains.annotations.NotNull java.lang.String str) {
        Preconditions2.checkNotNull(str, StringDecryptor.decode(""));
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), app.telemetry.EventParam.of(StringDecryptor.decode(""), str));
    }

    public final void reportStringAlt(@org.jetbrains.annotations.NotNull java.lang.String str) {
        Preconditions2.checkNotNull(str, StringDecryptor.decode(""));
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), app.telemetry.EventParam.of(StringDecryptor.decode(""), str));
    }

    public final void reportStringFive(@org.jetbrains.annotations.NotNull java.lang.String str) {
        Preconditions2.checkNotNull(str, StringDecryptor.decode(""));
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), app.telemetry.EventParam.of(StringDecryptor.decode(""), str));
    }

    public final void reportStringFour(@org.jetbrains.annotations.NotNull java.lang.String str) {
        Preconditions2.checkNotNull(str, StringDecryptor.decode(""));
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), app.telemetry.EventParam.of(StringDecryptor.decode(""), str));
    }

    /**
     * Unlike most one-string methods, this one makes no Preconditions2 check and passes str to
     * EventParam.of as received, so a null value goes on to the logger.
     */
    public final void reportStringSeven(java.lang.String str) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), app.telemetry.EventParam.of(StringDecryptor.decode(""), str));
    }

    public final void reportStringSix(@org.jetbrains.annotations.NotNull java.lang.String str) {
        Preconditions2.checkNotNull(str, StringDecryptor.decode(""));
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), app.telemetry.EventParam.of(StringDecryptor.decode(""), str));
    }

    /**
     * Same unchecked path as reportStringSeven.
     */
    public final void reportStringThree(java.lang.String str) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), app.telemetry.EventParam.of(StringDecryptor.decode(""), str));
    }

    public final void reportStringTwo(@org.jetbrains.annotations.NotNull java.lang.String str) {
        Preconditions2.checkNotNull(str, StringDecryptor.decode(""));
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), app.telemetry.EventParam.of(StringDecryptor.decode(""), str));
    }

    /**
     * Only the first argument is checked; str2 goes into the second parameter unchecked and may be
     * null, whereas reportTwoStringsAlt checks both.
     */
    public final void reportTwoStrings(@org.jetbrains.annotations.NotNull java.lang.String str, java.lang.String str2) {
        Preconditions2.checkNotNull(str, StringDecryptor.decode(""));
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), app.telemetry.EventParam.of(StringDecryptor.decode(""), str), app.telemetry.EventParam.of(StringDecryptor.decode(""), str2));
    }

    /**
     * Both values are checked in argument order before the event with its two parameters is
     * logged.
     */
    public final void reportTwoStringsAlt(@org.jetbrains.annotations.NotNull java.lang.String str, @org.jetbrains.annotations.NotNull java.lang.String str2) {
        Preconditions2.checkNotNull(str, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(str2, StringDecryptor.decode(""));
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), app.telemetry.EventParam.of(StringDecryptor.decode(""), str), app.telemetry.EventParam.of(StringDecryptor.decode(""), str2));
    }
    
    static {
        // Runs once when the class is initialised, before any caller can read instance.
        instance = new app.telemetry.ActionTracker();
    }
}
