package app.telemetry;

public final class PlaceholderStepAction extends StepAction {
    public static final PlaceholderStepAction DEFAULT = new PlaceholderStepAction();
    
    private PlaceholderStepAction() {
        super(StringCodec.decode(""), null, 0, StringCodec.decode(""), null);
    }
}
