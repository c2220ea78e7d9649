/*
 * Singleton that sends two parameterless events through EventLogger5, one from reportStart and one
 * from reportEnd.
 */
package app.telemetry;

public final class AppEventReporter {
    public static final AppEventReporter INSTANCE = new AppEventReporter();

    private AppEventReporter() {
    }

    public final void reportStart() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public final void reportEnd() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }
}
