/*
 * Holds one shared StepAction whose name and description come from StringDecryptor, with a null
 * subtitle and icon resource 0.
 */
package app.telemetry;

public final class DefaultStepAction extends StepAction {
    public static final DefaultStepAction DEFAULT = new DefaultStepAction();
    
    /**
     * The constructor is private, so DEFAULT is the only instance.
     */
    private DefaultStepAction() {
        super(StringDecryptor.decode(""), null, 0, StringDecryptor.decode(""), null);
    }
}
