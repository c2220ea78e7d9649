/*
 * A singleton StepAction like DefaultStepAction, but its description is null as well as its
 * subtitle.
 */
package app.telemetry;

public final class NullStepAction extends StepAction {
    public static final NullStepAction DEFAULT = new NullStepAction();
    
    private NullStepAction() {
        super(StringDecryptor.decode(""), null, 0, null, null);
    }
}
