package app.telemetry;

/** A dialog that a {@link DialogBuilder} made. */
public interface DialogHandle {
    void show();

    boolean isShowing();
}
