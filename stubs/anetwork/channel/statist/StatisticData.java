// Stand-in for Taobao's network SDK (anetwork.channel.statist.StatisticData), which no file declares and no registry serves: the statistic handed back with a response.
package anetwork.channel.statist;

import anet.channel.statist.RequestStatistic;
import java.io.Serializable;

public class StatisticData implements Serializable {
    public long oneWayTime_ANet;
    public long totalSize;
    public int resultCode;

    public void filledBy(RequestStatistic rs) {
        if (rs != null) {
            oneWayTime_ANet = rs.oneWayTime;
            totalSize = rs.recDataSize;
            resultCode = rs.statusCode;
        }
    }
}
