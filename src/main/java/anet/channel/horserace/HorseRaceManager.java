/*
 * Runs background horse-race probes. HorseRaceStrategyListener fills pendingEntries, starts the
 * worker thread if none exists and signals it; the worker waits on the two conditions and then
 * hands each polled entry to processEntry. processEntry chooses, by protocol name, an HTTP
 * request, a TnetSpdySession connect followed by a request, or a plain socket connect for each
 * endpoint. Each probe times its work and commits a HorseRaceStat to AppMonitor. init must run
 * before any racing so that the strategy and lifecycle listeners are registered.
 */
package anet.channel.horserace;

import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.appmonitor.AppMonitor;
import anet.channel.entity.ConnType;
import anet.channel.request.Request;
import anet.channel.session.TnetSpdySession;
import anet.channel.statist.HorseRaceStat;
import anet.channel.strategy.ConnProtocol;
import anet.channel.strategy.IConnStrategy;
import anet.channel.strategy.StrategyCenter;
import anet.channel.strategy.l;
import anet.channel.util.ALog;
import anet.channel.util.AppLifecycle;
import anet.channel.util.HttpUrl;
import anet.channel.util.j;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import app.telemetry.StringDecryptor;

/**
 * 赛马功能，根据下发的赛马项，在后台进行连接间赛马
 */
public class HorseRaceManager {

    /**
     * 待执行的赛马项
     */
    static final TreeMap<String, l.c> pendingEntries = new TreeMap<>();
    /**
     * Counter appended to every probe's seq string, starting at 1 and shared by all three probe
     * kinds, so numbers don't repeat across kinds.
     */
    private static final AtomicInteger seq = new AtomicInteger(1);

    /**
     * Guards both conditions: the lifecycle listener, the strategy listener and the worker each
     * take it before signal or await. pendingEntries is not guarded by it; that map is
     * synchronized on itself.
     */
    static final ReentrantLock lock = new ReentrantLock();
    /**
     * Signalled on background transitions; the worker waits on it while the app is in the
     * foreground.
     */
    static final Condition backgroundCond = lock.newCondition();
    /**
     * Signalled after entries are added; the worker waits on it when pendingEntries is empty.
     */
    static final Condition nonEmptyCond = lock.newCondition();

    /**
     * Volatile so a worker created by the strategy listener is visible to later callbacks; it is
     * created lazily while still null.
     */
    static volatile Thread worker = null;

    // 工作线程执行的任务
    static final Runnable workerTask = new HorseRaceWorker();

    public static void init() {
        ALog.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), null);
        StrategyCenter.getInstance().registerListener(new HorseRaceStrategyListener());
        AppLifecycle.registerLifecycleListener(new HorseRaceLifecycleListener());
    }

    /**
     * 对指定的赛马项执行探测
     * @param entry 待赛马的项
     */
    static void processEntry(l.c entry) {
        // An entry with a null or empty endpoint array produces no probes and no stats.
        if (entry.b == null || entry.b.length == 0) {
            return;
        }
        String host = entry.a;
        // Endpoints are probed one after another on the calling thread; sessionProbe and
        // socketProbe block until done or timed out, so a long list delays the next entry.
        for (int i = 0; i < entry.b.length; i++) {
            l.e endpoint = entry.b[i];
            // The protocol name chooses the probe; a name matching none of the three groups is
            // skipped with no stat.
            String protocol = endpoint.b.b;
            if (protocol.equalsIgnoreCase(StringDecryptor.decrypt("")) || protocol.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
                httpProbe(host, endpoint);
            } else if (protocol.equalsIgnoreCase(StringDecryptor.decrypt("")) || protocol.equalsIgnoreCase(StringDecryptor.decrypt("")) || protocol.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
                sessionProbe(host, endpoint);
            } else if (protocol.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
                socketProbe(host, endpoint);
            }
        }
    }

    /**
     * 以 http 请求方式进行探测
     * @param host 域名
     * @param endpoint 待赛马的 endpoint
     */
    private static void httpProbe(String host, l.e endpoint) {
        // The URL is endpoint.b.b, a separator, the host and endpoint.c; if parsing fails the
        // endpoint is dropped without committing a stat.
        HttpUrl url = HttpUrl.parse(new StringBuilder(endpoint.b.b)
                .append(StringDecryptor.decrypt("")).append(host).append(endpoint.c).toString());
        if (url == null) return;
        ALog.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), null, StringDecryptor.decrypt(""), url);

        // Redirects are disabled so the first response code is the one recorded; connect and read
        // timeouts come from endpoint.b.c and endpoint.b.d.
        Request request = new Request.Builder()
                .setUrl(url)
                .addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                .setConnectTimeout(endpoint.b.c)
                .setReadTimeout(endpoint.b.d)
                .setRedirectEnable(false)
                .setSslSocketFactory(new j(host))
                .setSeq(StringDecryptor.decrypt("") + seq.getAndIncrement())
                .build();
        // Passes endpoint.a and endpoint.b.a, the same pair socketProbe connects to, to the
        // request.
        request.setDnsOptimize(endpoint.a, endpoint.b.a);
        long start = System.currentTimeMillis();

        anet.channel.session.b.a result = anet.channel.session.b.a(request, null);

        // The whole exchange is timed, so connTime includes the request, and on success reqTime is
        // copied from it.
        long time = System.currentTimeMillis() - start;

        HorseRaceStat stat = new HorseRaceStat(host, endpoint);
        stat.connTime = time;
        // A result code of zero or below is a connection failure stored as connErrorCode; a
        // positive code is an HTTP status, e.g. 404 gives connRet 1, reqRet 0, reqErrorCode 404,
        // while 200 gives reqRet 1.
        if (result.a <= 0) {
            stat.connErrorCode = result.a;
        } else {
            stat.connRet = 1;
            stat.reqRet = (result.a == HttpURLConnection.HTTP_OK) ? 1 : 0;
            stat.reqErrorCode = result.a;
            stat.reqTime = stat.connTime;
        }
        AppMonitor.getInstance().commitStat(stat);
    }

    /**
     * 使用 tnet session 建连进行探测
     * @param host 域名
     * @param endpoint 待赛马的 endpoint
     */
    private static void sessionProbe(String host, l.e endpoint) {
        // If the protocol maps to no ConnType, no session is opened and no stat is committed.
        ConnProtocol protocol = ConnProtocol.valueOf(endpoint.b);

        ConnType connType = ConnType.valueOf(protocol);
        if (connType == null) return;
        ALog.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), null, StringDecryptor.decrypt(""), host,
                StringDecryptor.decrypt(""), endpoint.a, StringDecryptor.decrypt(""), endpoint.b.a,
                StringDecryptor.decrypt(""), protocol);
        // This local seq shadows the counter field, so the field is named through the class.
        String seq = StringDecryptor.decrypt("") + HorseRaceManager.seq.getAndIncrement();
        // The session's host string is a prefix chosen by connType.isSSL() followed by the host;
        // the strategy comes from createStrategy.
        TnetSpdySession session = new TnetSpdySession(GlobalAppRuntimeInfo.getContext(),
                new anet.channel.entity.a(new StringBuilder().append(StringDecryptor.decrypt(connType.isSSL() ? "" : "")).append(host).toString(),
                        seq, createStrategy(protocol, endpoint)));
        HorseRaceStat stat = new HorseRaceStat(host, endpoint);
        long start = System.currentTimeMillis();
        // Registered before connect so the connect outcome reaches the callback, which fills stat
        // and notifies on it when the probe ends.
        session.registerEventcb(257, new HorseRaceSessionCb(stat, start, seq, endpoint, session));
        session.connect();
        // Waits on stat for a callback's notify, up to endpoint.b.c ms, or 10000 ms when that is
        // 0. If connTime is still 0 afterwards, no connect event arrived and the elapsed time is
        // used. The stat is committed after a notify or a timeout, but an interrupt skips the
        // commit.
        synchronized (stat) {
            try {
                stat.wait(endpoint.b.c == 0 ? 10_000 : endpoint.b.c);
                if (stat.connTime == 0) {
                    stat.connTime = System.currentTimeMillis() - start;
                }
                AppMonitor.getInstance().commitStat(stat);
            } catch (InterruptedException ignored) {

            }
        }
        // The session is closed whether the probe succeeded, timed out or was interrupted.
        session.close(false);
    }

    private static IConnStrategy createStrategy(ConnProtocol protocol, l.e endpoint) {
        return new g(endpoint, protocol);
    }

    /**
     * 使用 socket 进行端口连通性测试
     * @param host 域名
     * @param endpoint 待赛马的 endpoint
     */
    private static void socketProbe(String host, l.e endpoint) {
        String seq = StringDecryptor.decrypt("") + HorseRaceManager.seq.getAndIncrement();
        ALog.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), seq, StringDecryptor.decrypt(""), endpoint.a,
                StringDecryptor.decrypt(""), endpoint.b.a);
        HorseRaceStat stat = new HorseRaceStat(host, endpoint);
        long start = System.currentTimeMillis();
        try {
            // Constructing the Socket performs the connect, so connTime is the connect duration.
            Socket socket = new Socket(endpoint.a, endpoint.b.a);
            socket.setSoTimeout(endpoint.b.c == 0 ? 10_000 : endpoint.b.c);
            ALog.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), seq);
            stat.connRet = 1;
            stat.connTime = System.currentTimeMillis() - start;
            socket.close();
        } catch (IOException e) {
            stat.connTime = System.currentTimeMillis() - start;
            stat.connErrorCode = -404;
        }
        AppMonitor.getInstance().commitStat(stat);
    }
}
