// Stand-in for Taobao's network SDK (anet.channel.flow.NetworkAnalysis), which no file declares and no registry serves: the traffic sink; it keeps the records on this device.
package anet.channel.flow;

import java.util.ArrayList;
import java.util.List;

public class NetworkAnalysis {
    private static final NetworkAnalysis INSTANCE = new NetworkAnalysis();
    private final List<FlowStat> flows = new ArrayList<>();

    public static NetworkAnalysis getInstance() {
        return INSTANCE;
    }

    public synchronized void commitFlow(FlowStat stat) {
        flows.add(stat);
    }
}
