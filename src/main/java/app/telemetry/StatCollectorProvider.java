/*
 * Returns the NetworkStatStore singleton as the StatCollector.
 */
package app.telemetry;

public class StatCollectorProvider {
    public static StatCollector getCollector() {
        return NetworkStatStore.getInstance();
    }
}
