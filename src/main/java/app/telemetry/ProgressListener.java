/*
 * Callback taking a progress value and whether the change should be animated.
 */
package app.telemetry;

public interface ProgressListener {
   void setProgress(float progress, boolean animate);
}
