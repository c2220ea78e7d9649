/*
 * Drives one request from start to finish through a shared RequestContext. execute takes one of
 * two paths. When the URL matches the configured secondary rules, it runs a NetworkTask on the
 * backup pool with a timeout; otherwise it dispatches an InterceptorStep chain at high priority.
 * Both paths return a RequestFuture. InterceptorStep passes the request through each registered
 * service in order, and the final step picks a CacheReadTask or SessionRequestTask, runs it and
 * schedules the timeout. cancel and TimeoutTask both claim context.doneFlag, and then the
 * statistic's isDone, with compareAndSet, so only one of them reports the request's end.
 */
package app.telemetry;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.request.Request;
import anet.channel.request.b;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;
import anet.channel.util.HttpUrl;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.cache.Cache;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

class RequestSession {
    /**
     * Holds the request, sink, current task, timeout future and done flag, which the runnables and
     * response callbacks all read and replace.
     */
    protected RequestContext context;

    public RequestSession(RequestInfo requestInfo, ChannelCallback callback) {
        callback.setRequestTag(requestInfo.seq);
        this.context = new RequestContext(requestInfo, callback);
    }

    /**
     * On the backup path the timeout is scheduled right after submission; on the interceptor path
     * the final InterceptorStep schedules it only after the task has run.
     */
    public Future execute() {
        context.request.statistic.start = System.currentTimeMillis();
        if (ALog.isPrintLog(2)) {
            ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""),
                    context.key, StringDecryptor.decode(""), context.request.getUrlString());
        }
        if (NetworkConfig.matchesSecondaryHostPathRules(context.request.getHttpUrl())) {
            NetworkTask networkTask = new NetworkTask(context);
            // The task must be stored before submission, because BackupTaskRunner reads it from
            // context.task.
            context.task = networkTask;
            Future future = ThreadPoolExecutorFactory.submitBackupTask(new BackupTaskRunner(this));
            // The pool's future and the request seq are kept on the task.
            networkTask.cancelable = new b(future, context.request.getRequest().getSeq());
            scheduleTimeout();
            return new RequestFuture(this);
        } else {
            ThreadPoolExecutorFactory.submitPriorityTask(new DispatchTask(this), ThreadPoolExecutorFactory.Priority.HIGH);
            return new RequestFuture(this);
        }
    }

    /**
     * The TimeoutTask fires after the request's total timeout in milliseconds, and its future is
     * kept in context.future.
     */
    private void scheduleTimeout() {
        context.future = ThreadPoolExecutorFactory.submitScheduledTask(new TimeoutTask(this), context.request.getTotalTimeout(), TimeUnit.MILLISECONDS);
    }

    /**
     * cancel the session future task.
     */
    void cancel() {
        // compareAndSet makes cancel a no-op after a timeout or an earlier cancel.
        if (context.doneFlag.compareAndSet(false, true)) {
            HttpUrl url = context.request.getHttpUrl();
            ALog.e(StringDecryptor.decode(""),
                    StringDecryptor.decode(""),
                    context.key, StringDecryptor.decode(""), url.simpleUrlString());

            RequestStatistic requestStatistic = context.request.statistic;

            // The failure statistic (ret 2, code -204) is committed only if onFinish or
            // TimeoutTask has not already marked it done.
            if (requestStatistic.isDone.compareAndSet(false, true)) {
                requestStatistic.ret = 2; // fail
                requestStatistic.statusCode = -204;
                requestStatistic.msg = ErrorConstant.getErrMsg(-204);
                requestStatistic.rspEnd = System.currentTimeMillis();
                AppMonitor.getInstance().commitStat(new ExceptionStatistic(-204, null, requestStatistic, null));
                // Only more than 102400 bytes received are passed on: 150000 qualifies, while
                // 50000 does not.
                if (requestStatistic.recDataSize > 102400L) {
                    anet.channel.monitor.b.a().a(requestStatistic.sendStart, requestStatistic.rspEnd, requestStatistic.recDataSize);
                }
            }

            // The task and the timeout are both cancelled before the sink receives -204, and the
            // sink receives -204 even when the statistic was already done.
            context.cancelTask();
            context.cancelFuture();
            context.sink.onFinish(new DefaultFinishEvent(-204, null, requestStatistic));
        }
    }

    /**
     * One link of the chain; index is the position of the service that handles the next step.
     */
    class InterceptorStep implements JobExecutor.Job {
        private int index = 0;
        private Request request = null;
        private ResponseListener listener = null;

        InterceptorStep(int index, Request request, ResponseListener listener) {
            this.index = index;
            this.request = request;
            this.listener = listener;
        }

        public Future intercept(Request request, ResponseListener listener) {
            // The chain stops as soon as the request has been cancelled or timed out.
            if (context.doneFlag.get()) {
                ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), request.getSeq());
                return null;
            }
            // With two services, step 0 submits step 1 to service 0, step 1 submits step 2 to
            // service 1, and step 2 runs the task.
            if (index < ServiceRegistry.getServiceCount()) {
                InterceptorStep step = new InterceptorStep(index + 1, request, listener);
                Future future = ServiceRegistry.getService(index).submit(step);
                return future;
            } else {
                // The final step stores the possibly changed request and listener, so the task and
                // its callbacks use them.
                context.request.setRequest(request);
                context.sink = listener;
                Cache cache = null;
                // A cache is looked up only when the config status flag is on; without a cache,
                // the request goes straight to SessionRequestTask.
                if (NetworkConfig.getEnableStatus()) {
                    cache = CacheManager.getCache(context.request.getUrlString(), context.request.getHeaders());
                }
                if (cache != null) {
                    context.task = new CacheReadTask(context, cache);
                } else {
                    context.task = new SessionRequestTask(context, null, null);
                }
                // The task runs on the current thread before the timeout is scheduled.
                context.task.run();
                scheduleTimeout();
                return null;
            }
        }
    }
}
