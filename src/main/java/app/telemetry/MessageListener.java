/*
 * Callback taking one string; InfoPayload.start passes a listener on to InfoUploader.
 */
package app.telemetry;

public interface MessageListener {
    public abstract void onMessage(String str);
}
