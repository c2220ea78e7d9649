package app.telemetry;

/** What the business SDK ticks while the app runs (the app's ForegroundTicker), as the app hands it over in its AppInfoProvider. */
public interface TickListener {
    void onFinish();

    void onFinish(boolean fromCache);
}
