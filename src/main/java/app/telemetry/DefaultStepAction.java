package app.telemetry;

public final class DefaultStepAction extends StepAction {
    public static final DefaultStepAction DEFAULT = new DefaultStepAction();
    
    private DefaultStepAction() {
        super(StringCodec.decode(""), null, 0, StringCodec.decode(""), null);
    }
}
