// Stand-in for Taobao's network SDK (anetwork.channel.aidl.DefaultFinishEvent), which no file declares and no registry serves: the end of a request: code, message, statistic.
package anetwork.channel.aidl;

import android.os.Parcel;

import anet.channel.statist.RequestStatistic;
import anetwork.channel.statist.StatisticData;

public class DefaultFinishEvent implements app.telemetry.Events.FinishEvent {
    public final RequestStatistic rs;
    private final int code;
    private final String desc;
    private final StatisticData statisticData = new StatisticData();
    private Object context;

    public DefaultFinishEvent(int code, String desc, RequestStatistic rs) {
        this.code = code;
        this.desc = desc;
        this.rs = rs;
    }

    /** Reads an event written as its code, then its message (its statistic does not cross processes). */
    public static DefaultFinishEvent caz(Parcel in) {
        int code = in.readInt();
        return new DefaultFinishEvent(code, in.readString(), null);
    }

    public void caz(Object context) {
        this.context = context;
    }

    public StatisticData cba() {
        return statisticData;
    }

    @Override
    public int getCount() {
        return code;
    }

    @Override
    public String getSource() {
        return desc;
    }

    @Override
    public StatisticData getStatistics() {
        return statisticData;
    }

    @Override
    public String toString() {
        return "DefaultFinishEvent{code=" + code + ", desc=" + desc + "}";
    }
}
