/*
 * Handles the connect outcome of a session probe. Only the first event counts: it fixes connTime.
 * Success sends a request for session host plus endpoint.c through HorseRaceRequestCb, and failure
 * records event.b and notifies. The stat object is where this callback meets sessionProbe, which
 * waits on its monitor.
 */
package anet.channel.horserace;

import anet.channel.Session;
import anet.channel.entity.EventCb;
import anet.channel.request.Request;
import anet.channel.session.TnetSpdySession;
import anet.channel.statist.HorseRaceStat;
import anet.channel.strategy.l;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

import app.telemetry.StringDecryptor;

/**
 * 创建 session 时使用的 callback
 */
final class HorseRaceSessionCb implements EventCb {
    final HorseRaceStat stat;
    final long startTime;
    final String seq;
    final l.e endpoint;
    final TnetSpdySession session;

    HorseRaceSessionCb(HorseRaceStat stat, long startTime, String seq, l.e endpoint, TnetSpdySession session) {
        this.stat = stat;
        this.startTime = startTime;
        this.seq = seq;
        this.endpoint = endpoint;
        this.session = session;
    }

    @Override
    public void onEvent(Session session, int eventType, anet.channel.entity.b event) {
        // A nonzero connTime means an earlier event already handled this probe, so later events
        // are ignored.
        if (stat.connTime != 0) {
            return;
        }
        stat.connTime = System.currentTimeMillis() - startTime;
        // Event type 1 is treated as connected; any other type is a failure.
        if (eventType == 1) {
            ALog.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), seq);
            stat.connRet = 1;
            HttpUrl url = HttpUrl.parse(new StringBuilder(session.getHost())
                    .append(endpoint.c).toString());
            if (url == null) {
                return;
            }
            Request request = new Request.Builder()
                    .setUrl(url)
                    .setReadTimeout(endpoint.b.d)
                    .setRedirectEnable(false)
                    .setSeq(seq)
                    .build();
            // Sent on the probed session held in the field, not on the callback parameter; the
            // waiting probe is then notified from HorseRaceRequestCb.onFinish.
            this.session.request(request, new HorseRaceRequestCb(this));
        } else {
            stat.connErrorCode = event.b;
            synchronized (stat) {
                stat.notify();
            }
        }
    }
}
