/*
 * Runs on the request's dispatch thread once the request ends. It fills in timing fields of the
 * RequestStatistic, delivers the finish event to the listener and finishes any stream that
 * ChannelCallback holds. It then logs the statistic and reports it. Any Throwable from the timing
 * step onward is swallowed, so a reporting failure does not reach the caller.
 */
package app.telemetry;

import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.RequestMonitor;
import anet.channel.statist.RequestStatistic;
import anet.channel.strategy.utils.c;
import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;

class FinishEventTask implements Runnable {

    final DefaultFinishEvent finishEvent;

    final INetworkListener listener;
    final ChannelCallback channelCallback;

    FinishEventTask(ChannelCallback ch, DefaultFinishEvent defaultFinishEvent, INetworkListener listener) {
        this.channelCallback = ch;
        this.finishEvent = defaultFinishEvent;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        DefaultFinishEvent defaultFinishEvent = this.finishEvent;
        if (defaultFinishEvent != null) {
            defaultFinishEvent.caz((Object) null);
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            RequestStatistic requestStatistic = this.finishEvent.rs;
            if (requestStatistic != null) {
                requestStatistic.lastProcessTime = currentTimeMillis - requestStatistic.rspEnd;
                // Example: start 1000, now 1500 and retryCostTime 200 give an oneWayTime of 700.
                // lastProcessTime is the time since the response ended.
                requestStatistic.oneWayTime = (currentTimeMillis - requestStatistic.start) + requestStatistic.retryCostTime;
                this.finishEvent.cba().filledBy(requestStatistic);
            }
            this.listener.onFinished(this.finishEvent);
            ByteQueueStream byteQueueStream = this.channelCallback.byteStream;
            if (byteQueueStream != null) {
                byteQueueStream.finish();
            }
            if (requestStatistic != null) {
                // Covers only the listener call and the stream finish, because currentTimeMillis
                // was taken just before them.
                requestStatistic.callbackTime = System.currentTimeMillis() - currentTimeMillis;
                // A request is logged as an error unless ret is 1 and statusCode is positive.
                // Successful requests are logged at info level only when that level is enabled.
                if (requestStatistic.ret != 1 || requestStatistic.statusCode <= 0) {
                    ALog.e(StringDecryptor.decode(""), requestStatistic.toString(), this.channelCallback.requestTag);
                } else if (ALog.isPrintLog(2)) {
                    ALog.i(StringDecryptor.decode(""), requestStatistic.toString(), this.channelCallback.requestTag);
                }
                List bucketInfo = GlobalAppRuntimeInfo.getBucketInfo();
                if (bucketInfo != null) {
                    int size = bucketInfo.size();
                    // The bucket list holds alternating keys and values. The size - 1 bound drops
                    // a trailing unpaired item: a size of 5 gives the pairs 0-1 and 2-3.
                    for (int i = 0; i < size - 1; i += 2) {
                        requestStatistic.putExtra((String) bucketInfo.get(i), bucketInfo.get(i + 1));
                    }
                }
                AppMonitor.getInstance().commitStat(requestStatistic);
                if (NetworkConfig.isMonitorHost(requestStatistic)) {
                    AppMonitor.getInstance().commitStat(new RequestMonitor(requestStatistic));
                }
                try {
                    String str = requestStatistic.ip;
                    String optString = requestStatistic.extra != null ? requestStatistic.extra.optString(StringDecryptor.decode("")) : null;
                    // This may commit a second RequestMonitor for a request already committed
                    // above as a monitor host. Failures here are ignored, so the collector still
                    // runs.
                    if (c.b(str) || c.b(optString)) {
                        AppMonitor.getInstance().commitStat(new RequestMonitor(requestStatistic));
                    }
                } catch (Exception unused) {
                }
                StatCollectorProvider.getCollector().collect(this.channelCallback.requestInfo.getUrlString(), this.finishEvent.cba());
            }
        } catch (Throwable unused2) {
        }
    }
}
