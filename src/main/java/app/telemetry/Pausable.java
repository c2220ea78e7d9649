package app.telemetry;

public interface Pausable {
    /**
     * pause
     */
    void pause();

    /**
     * end of pause
     */
    void resume();
}
