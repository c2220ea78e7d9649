/*
 * Singleton StepAction built from two StringDecryptor strings, with null and 0 for its other
 * arguments.
 */
package app.telemetry;

public final class DefaultMarker extends StepAction {
    public static final DefaultMarker INSTANCE = new DefaultMarker();

    private DefaultMarker() {
        super(StringDecryptor.decode(""), null, 0, StringDecryptor.decode(""), null);
    }
}
