/*
 * Runs a session lookup on a worker thread for a host-rewritten URL, waiting up to 3000 ms. It
 * records the wait and whether a session was found, then lets SessionRequestTask.fetchSession
 * supply a fallback session from the original URL when the lookup found none, and sends the
 * context's request over the result.
 */
package app.telemetry;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.entity.c;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.HttpUrl;

class DelayedRequestTask implements Runnable {

    final SessionRequestTask task;
    final SessionCenter sessionCenter;
    final HttpUrl url;
    final RequestStatistic statistic;
    final HttpUrl fallbackUrl;
    final boolean containsNonDefaultPort;

    DelayedRequestTask(SessionRequestTask task, SessionCenter sessionCenter, HttpUrl url,
            RequestStatistic statistic, HttpUrl fallbackUrl,
            boolean containsNonDefaultPort) {
        this.task = task;
        this.sessionCenter = sessionCenter;
        this.url = url;
        this.statistic = statistic;
        this.fallbackUrl = fallbackUrl;
        this.containsNonDefaultPort = containsNonDefaultPort;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();

        // blocking session lookup, run on a background thread

        Session session = sessionCenter.get(url, c.a, 3 * 1000);

        // connWaitTime covers only the get call. spdyRequestSend records whether it found a
        // session, and fetchSession later reads that flag to set degraded.
        statistic.connWaitTime = System.currentTimeMillis() - start;
        statistic.spdyRequestSend = session != null;

        session = task.fetchSession(session, sessionCenter, fallbackUrl, containsNonDefaultPort);

        
        task.sendRequest(session, task.context.request.getRequest());

    }

}
