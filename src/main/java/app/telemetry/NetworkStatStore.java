/*
 * A singleton, created on first use through its holder class, that keeps a summary string of
 * request statistics per host. collect builds the string from the one-way time and the total size
 * and puts it under the host key in a synchronized map. Blank hosts are ignored.
 */
package app.telemetry;

import anet.channel.util.StringUtils;

import anetwork.channel.stat.NetworkStatCache$1;
import anetwork.channel.statist.StatisticData;

import java.util.Collections;
import java.util.Map;

public class NetworkStatStore implements StatCollector {
    private static final String TAG = StringDecryptor.decode("");
    private Map<String, String> cache;

    public static NetworkStatStore getInstance() {
        return NetworkStatStore.InstanceHolder.instance;
    }

    private NetworkStatStore() {
        this.cache = Collections.synchronizedMap(new NetworkStatCache$1(this));
    }

    @Override
    public void collect(String host, StatisticData stat) {
        if (!StringUtils.isBlank(host)) {
            StringBuilder resultBuilder = (new StringBuilder(48)).append(StringDecryptor.decode("")).append(stat.oneWayTime_ANet).append(StringDecryptor.decode("")).append(stat.totalSize).append(StringDecryptor.decode(""));
            this.cache.put(host, resultBuilder.toString());
        }
    }

    static class InstanceHolder {
        public static NetworkStatStore instance = new NetworkStatStore();
    }
}
