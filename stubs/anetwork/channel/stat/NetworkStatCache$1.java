// Stand-in for Taobao's network SDK (anetwork.channel.stat.NetworkStatCache$1), which no file declares and no registry serves: the SDK's last-stat map (at most 100 hosts, oldest dropped).
package anetwork.channel.stat;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetworkStatCache$1 extends LinkedHashMap<String, String> {
    public NetworkStatCache$1(Object owner) {
        super(16, 0.75f, true);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
        return size() > 100;
    }
}
