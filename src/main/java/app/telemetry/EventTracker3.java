/*
 * Offers one shared object whose methods each send one telemetry event to EventLogger5.INSTANCE,
 * carrying zero to four named values. Each value is paired with a decoded key through Kotlin's
 * TuplesKt.to, so every parameter reaches logEventWithParams as a Pair of key and value. Primitive
 * arguments are boxed first, while wrapper arguments pass through unchanged and may be null. The
 * BMI and sleep guide methods at the end use the same two call shapes as the rest. No method reads
 * or changes shared state besides the logger, so the calls need no particular order.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class EventTracker3 {
    /**
     * The only instance, assigned in the static initializer before namespace and category are set.
     */
    public static final app.telemetry.EventTracker3 instance;
    /**
     * category and namespace are set in the static initializer only after instance is built, so
     * the private constructor must not read them or it would see null.
     */
    public static final java.lang.String category;
    public static final java.lang.String namespace;

    private EventTracker3() {
        super();
    }

    /**
     * The primitive flag is boxed with Boolean.valueOf so that it can sit in the Pair; the
     * Boolean-object variants below skip boxing and can therefore carry null.
     */
    public final void reportBoolean(boolean z) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), java.lang.Boolean.valueOf(z)));
    }

    /**
     * Two parameters, both nullable; a null in either one is paired and passed on as it is, never
     * replaced by a default.
     */
    public final void reportBooleanAndString(java.lang.Boolean bool, java.lang.String str) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), bool), TuplesKt.to(StringDecryptor.decode(""), str));
    }

    public final void reportBooleanObject(java.lang.Boolean bool) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), bool));
    }

    public final void reportBooleanObjectAlt(java.lang.Boolean bool) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), bool));
    }

    /**
     * The no-argument methods from here through reportEmptyTwo share this shape: a decoded name
     * passed alone to logEvent.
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

    public final void reportEmptyEleven() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptyFive() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptyFour() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptyNine() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptySeven() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptySix() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptyTen() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptyThree() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptyTwelve() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEmptyTwo() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * Three Float wrappers, each paired with its own decoded key in argument order; any of them
     * may be null because no check is made.
     */
    public final void reportFloats(java.lang.Float f, java.lang.Float f2, java.lang.Float f3) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), f), TuplesKt.to(StringDecryptor.decode(""), f2), TuplesKt.to(StringDecryptor.decode(""), f3));
    }

    /**
     * The int variants box the value with Integer.valueOf; for example, reportInt(3) logs one Pair
     * whose value is the Integer 3.
     */
    public final void reportInt(int i) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), java.lang.Integer.valueOf(i)));
    }

    public final void reportIntAlt(int i) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), java.lang.Integer.valueOf(i)));
    }

    public final void reportIntFour(int i) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), java.lang.Integer.valueOf(i)));
    }

    public final void reportIntThree(int i) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), java.lang.Integer.valueOf(i)));
    }

    public final void reportIntTwo(int i) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), java.lang.Integer.valueOf(i)));
    }

    /**
     * No null check here, unlike reportStringFour and reportStringThree, so a null str is paired
     * and logged.
     */
    public final void reportString(java.lang.String str) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }

    public final void reportStringAlt(java.lang.String str) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }

    /**
     * The string comes first, then the three Floats, giving four Pairs in that order.
     */
    public final void reportStringAndFloats(java.lang.String str, java.lang.Float f, java.lang.Float f2, java.lang.Float f3) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str), TuplesKt.to(StringDecryptor.decode(""), f), TuplesKt.to(StringDecryptor.decode(""), f2), TuplesKt.to(StringDecryptor.decode(""), f3));
    }

    /**
     * str goes to Preconditions2.checkNotNull before the event is built, so the check runs ahead
     * of any logging.
     */
    public final void reportStringFour(@org.jetbrains.annotations.NotNull java.lang.String str) {
        Preconditions2.checkNotNull(str, StringDecryptor.decode(""));
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }

    public final void reportStringThree(@org.jetbrains.annotations.NotNull java.lang.String str) {
        Preconditions2.checkNotNull(str, StringDecryptor.decode(""));
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }

    public final void reportStringTwo(java.lang.String str) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }

    /**
     * Three strings, none of them checked, logged as three Pairs in argument order.
     */
    public final void reportThreeStrings(java.lang.String str, java.lang.String str2, java.lang.String str3) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str), TuplesKt.to(StringDecryptor.decode(""), str2), TuplesKt.to(StringDecryptor.decode(""), str3));
    }
    
    /**
     * Logs a decoded event name with no parameters, in the same shape as the reportEmpty methods.
     */
    public final void reportGuideFinished() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    // The first health guide's BMI and sleep pages: shown, next clicked, and the BMI entered.
    public final void reportBmiGuideShown() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportBmiGuideNextClicked() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    /**
     * height, weight and bmi arrive as primitive floats and are boxed with Float.valueOf. bmi is
     * logged as given and not computed from height and weight here, so the caller must keep the
     * three values consistent.
     */
    public final void reportBmi(java.lang.String str, float height, float weight, float bmi) {
        app.telemetry.EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str), TuplesKt.to(StringDecryptor.decode(""), java.lang.Float.valueOf(height)), TuplesKt.to(StringDecryptor.decode(""), java.lang.Float.valueOf(weight)), TuplesKt.to(StringDecryptor.decode(""), java.lang.Float.valueOf(bmi)));
    }

    /**
     * Same no-parameter shape as reportBmiGuideShown, applied to the sleep page.
     */
    public final void reportSleepGuideShown() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportSleepGuideNextClicked() {
        app.telemetry.EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    static {
        // Builds instance first; namespace and category follow, each set from a decode call.
        instance = new app.telemetry.EventTracker3();
        namespace = StringDecryptor.decode("");
        category = StringDecryptor.decode("");
    }
}
