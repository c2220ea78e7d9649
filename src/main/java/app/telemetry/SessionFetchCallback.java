/*
 * Receives the result of the asyncGet started by SessionRequestTask.requestAsync and, either way,
 * hands a session to the task's sendRequest. On success it records the time since startTime as
 * connWaitTime, sets spdyRequestSend and sends over the found session. On failure it records the
 * wait without setting that flag, and lets fetchSession find or build a session for the original
 * URL.
 */
package app.telemetry;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.SessionGetCallback;
import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

class SessionFetchCallback implements SessionGetCallback {
    final SessionRequestTask task;
    final RequestStatistic statistic;
    final long startTime;
    final Request request;
    final SessionCenter sessionCenter;
    final HttpUrl url;
    final boolean containsNonDefaultPort;

    SessionFetchCallback(SessionRequestTask task, RequestStatistic statistic,
            long startTime, Request request, SessionCenter sessionCenter, HttpUrl url,
            boolean containsNonDefaultPort) {
        this.task = task;
        this.statistic = statistic;
        this.startTime = startTime;
        this.request = request;
        this.sessionCenter = sessionCenter;
        this.url = url;
        this.containsNonDefaultPort = containsNonDefaultPort;
    }

    @Override
    public void onSessionGetSuccess(Session session) {
        ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), task.context.key, StringDecryptor.decode(""), session);
        statistic.connWaitTime = System.currentTimeMillis() - startTime;
        statistic.spdyRequestSend = true;
        task.sendRequest(session, request);
    }

    @Override
    public void onSessionGetFail() {
        ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), task.context.key, StringDecryptor.decode(""), statistic.url);
        statistic.connWaitTime = System.currentTimeMillis() - startTime;
        // fetchSession never returns null, so the request is still sent after a failed lookup. It
        // gets the non-rewritten url held by this callback.
        task.sendRequest(task.fetchSession(null, sessionCenter, url, containsNonDefaultPort), request);
    }
}
