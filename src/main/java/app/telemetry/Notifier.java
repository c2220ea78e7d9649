/*
 * Declares one callback method that takes no arguments and returns nothing.
 */
package app.telemetry;

public interface Notifier {

    void notifyListener();
}
