package app.telemetry;

public final class DefaultMarker extends StepAction {
    public static final DefaultMarker INSTANCE = new DefaultMarker();

    private DefaultMarker() {
        super(fcy.caz(""), null, 0, fcy.caz(""), null);
    }
}
