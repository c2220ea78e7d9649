/*
 * Fixed-name analytics events, each forwarded to EventLogger5 with its parameters packed as Kotlin
 * Pair objects via TuplesKt.to. Event and parameter names come from StringDecryptor. Most
 * String-taking methods null-check their arguments before logging, but several do not.
 * ScreenStateReceiver uses logEventEmpty, logEventTextThree and logEventFlagThree to record each
 * step of its lock-screen launch decision.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class LockScreenEventLogger {

    public static final LockScreenEventLogger INSTANCE = new LockScreenEventLogger();

    private LockScreenEventLogger() {
    }

    /**
     * Checks key and value, then logs one event with two named parameters holding them.
     * logEventPairTwo, Three and Four follow the same steps.
     */
    public final void logEventPairOne(String key, String value) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(value, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), key), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    public final void logEventPairTwo(String key, String value) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(value, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), key), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    public final void logEventPairThree(String key, String value) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(value, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), key), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    public final void logEventPairFour(String key, String value) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(value, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), key), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    /**
     * Same pattern with three String parameters, all null-checked before the event is sent.
     */
    public final void logEventTriple(String key, String value, String extra) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(value, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(extra, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), key), TuplesKt.to(StringDecryptor.decode(""), value), TuplesKt.to(StringDecryptor.decode(""), extra));
    }

    /**
     * Only value is checked here; key is forwarded as given, null included.
     */
    public final void logEventPairFive(String key, String value) {
        Preconditions2.checkNotNull(value, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), key), TuplesKt.to(StringDecryptor.decode(""), value));
    }

    /**
     * Logs one named text parameter after a null check. logEventTextTwo and logEventTextThree
     * follow the same steps.
     */
    public final void logEventTextOne(String text) {
        Preconditions2.checkNotNull(text, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), text));
    }

    /**
     * Primitives are boxed with valueOf so they can go into a Pair; there is nothing to
     * null-check.
     */
    public final void logEventFlagOne(boolean flag) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(flag)));
    }

    /**
     * Logs the flag first and the count second; logEventCountAndFlag takes them in the opposite
     * order.
     */
    public final void logEventFlagAndCount(boolean flag, int count) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(flag)), TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(count)));
    }

    public final void logEventTextTwo(String text) {
        Preconditions2.checkNotNull(text, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), text));
    }

    public final void logEventCountAndFlag(int count, boolean flag) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(count)), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(flag)));
    }

    /**
     * Logs one boxed int parameter.
     */
    public final void logEventCount(int count) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(count)));
    }

    /**
     * Logs one boxed boolean parameter. logEventFlagThree follows the same steps, and
     * ScreenStateReceiver passes false to it after starting the lock screen.
     */
    public final void logEventFlagTwo(boolean flag) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(flag)));
    }

    public final void logEventFlagThree(boolean flag) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(flag)));
    }

    public final void logEventTextThree(String text) {
        Preconditions2.checkNotNull(text, StringDecryptor.decode(""));
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), text));
    }

    /**
     * Uses logEvent instead of logEventWithParams, so the event carries no parameters.
     * ScreenStateReceiver calls it first on every launch broadcast.
     */
    public final void logEventEmpty() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * No argument is checked. The Integer extra is boxed already and may be null.
     */
    public final void logEventPairAndInteger(String key, String value, Integer extra) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), key), TuplesKt.to(StringDecryptor.decode(""), value), TuplesKt.to(StringDecryptor.decode(""), extra));
    }

    /**
     * Logs one text parameter without a null check; logEventTextFive does the same.
     */
    public final void logEventTextFour(String text) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), text));
    }

    public final void logEventTextFive(String text) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), text));
    }
}
