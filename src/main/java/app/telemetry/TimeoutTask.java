/*
 * Runs after the request's total timeout. If nothing else has finished the request, it marks the
 * request done, records -202 in the statistic unless that is already done, cancels the task and
 * finishes the sink with -202.
 */
package app.telemetry;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;

class TimeoutTask implements Runnable {
    final RequestSession session;

    TimeoutTask(RequestSession requestSession) {
        session = requestSession;
    }

    @Override
    public void run() {
        // This shares context.doneFlag with RequestSession.cancel, so a cancel that came first
        // makes this a no-op.
        if (session.context.doneFlag.compareAndSet(false, true)) {
            RequestStatistic requestStatistic = session.context.request.statistic;
            // CacheResponseCallback.onFinish also sets isDone; the stat is committed only if that
            // has not happened yet.
            if (requestStatistic.isDone.compareAndSet(false, true)) {
                requestStatistic.statusCode = -202;
                requestStatistic.msg = ErrorConstant.getErrMsg(-202);
                requestStatistic.rspEnd = System.currentTimeMillis();
                ALog.e(StringDecryptor.decode(""),
                        StringDecryptor.decode(""), session.context.key, StringDecryptor.decode(""), requestStatistic);
                ExceptionStatistic exceptionStat =
                        new ExceptionStatistic(-202, null, requestStatistic, null);

                AppMonitor.getInstance().commitStat(exceptionStat);
            }
            session.context.cancelTask();
            session.context.sink.onFinish(new DefaultFinishEvent(-202, null, requestStatistic));
        }
    }
}
