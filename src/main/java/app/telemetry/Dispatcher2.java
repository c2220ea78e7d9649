/*
 * Singleton that, after a null check on its input, asks ActivationReporter to report a save only
 * when the input equals one fixed decoded string; any other input does nothing.
 */
package app.telemetry;

public final class Dispatcher2 {
    public static final Dispatcher2 INSTANCE = new Dispatcher2();

    private Dispatcher2() {
    }

    public final void handleInput(String input) {
        Preconditions2.checkNotNull(input, StringDecryptor.decode(""));
        if (Preconditions2.areEqual(input, StringDecryptor.decode(""))) {
            ActivationReporter.INSTANCE.reportSaved();
        }
    }
}
