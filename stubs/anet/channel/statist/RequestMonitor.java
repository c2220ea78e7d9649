// Stand-in for Taobao's network SDK (anet.channel.statist.RequestMonitor), which no file declares and no registry serves: the monitor record of one request.
package anet.channel.statist;

public class RequestMonitor {
    public final RequestStatistic statistic;

    public RequestMonitor(RequestStatistic statistic) {
        this.statistic = statistic;
    }
}
