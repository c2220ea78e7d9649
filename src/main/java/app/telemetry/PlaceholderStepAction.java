/*
 * A singleton StepAction whose name and description come from StringDecryptor, with a null
 * subtitle and icon 0; it is reachable only through DEFAULT.
 */
package app.telemetry;

public final class PlaceholderStepAction extends StepAction {
    public static final PlaceholderStepAction DEFAULT = new PlaceholderStepAction();
    
    private PlaceholderStepAction() {
        super(StringDecryptor.decode(""), null, 0, StringDecryptor.decode(""), null);
    }
}
