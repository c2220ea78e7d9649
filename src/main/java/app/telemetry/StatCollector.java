/*
 * Receives statistics data filed under a string key.
 */
package app.telemetry;

import anetwork.channel.statist.StatisticData;

public interface StatCollector {
    void collect(String key, StatisticData data);
}
