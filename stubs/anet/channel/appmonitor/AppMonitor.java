// Stand-in for Taobao's network SDK (anet.channel.appmonitor.AppMonitor), which no file declares and no registry serves: the statistics sink; it keeps what is committed on this device (nothing is uploaded).
package anet.channel.appmonitor;

import java.util.ArrayList;
import java.util.List;

public class AppMonitor {
    private static final AppMonitor INSTANCE = new AppMonitor();
    private final List<Object> stats = new ArrayList<>();

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void commitStat(Object stat) {
        stats.add(stat);
    }

    public synchronized List<Object> getStats() {
        return new ArrayList<>(stats);
    }
}
