/*
 * Callback pair for a position being scrolled and a position being selected.
 */
package app.telemetry;

public interface ScrollListener {
    void onPositionScrolled(int i);

    void onPositionSelected(int i);
}
