package app.telemetry;

public final class NullStepAction extends StepAction {
    public static final NullStepAction DEFAULT = new NullStepAction();
    
    private NullStepAction() {
        super(StringCodec.decode(""), null, 0, null, null);
    }
}
