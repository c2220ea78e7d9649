/*
 * Callback that receives a single long time value through onTime().
 */
package app.telemetry;

public interface TimeListener {
    void onTime(long currentTime);
}
