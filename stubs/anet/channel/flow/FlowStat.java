// Stand-in for Taobao's network SDK (anet.channel.flow.FlowStat), which no file declares and no registry serves: one request's traffic record.
package anet.channel.flow;

import anet.channel.statist.RequestStatistic;

public class FlowStat {
    public final String refer;
    public final long upstream;
    public final long downstream;

    public FlowStat(String refer, RequestStatistic rs) {
        this.refer = refer;
        this.upstream = 0;
        this.downstream = rs.rspBodyDeflateSize + rs.rspHeadDeflateSize;
    }
}
