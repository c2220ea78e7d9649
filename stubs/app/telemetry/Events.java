// Stand-in for Taobao's network SDK (its network events under this name), which no file declares and no registry serves.
package app.telemetry;

import anetwork.channel.statist.StatisticData;

public interface Events {
    interface FinishEvent {
        int getCount();

        String getSource();

        StatisticData getStatistics();
    }
}
