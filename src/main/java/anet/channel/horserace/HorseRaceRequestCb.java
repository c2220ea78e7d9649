/*
 * Completes a session probe's request phase. onResponseCode keeps the HTTP status in the shared
 * stat; onFinish fills reqRet and reqTime, then notifies on the stat to release sessionProbe's
 * wait.
 */
package anet.channel.horserace;

import anet.channel.RequestCb;
import anet.channel.bytes.ByteArray;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import app.telemetry.StringDecryptor;

class HorseRaceRequestCb implements RequestCb {
    final HorseRaceSessionCb owner;

    HorseRaceRequestCb(HorseRaceSessionCb owner) {
        this.owner = owner;
    }

    @Override
    public void onDataReceive(ByteArray data, boolean isLast) {

    }

    @Override
    public void onResponseCode(int httpCode, Map<String, List<String>> headers) {
        owner.stat.reqErrorCode = httpCode;
    }

    @Override
    public void onFinish(int errorCode, String msg, RequestStatistic stat) {
        ALog.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), owner.seq, StringDecryptor.decrypt(""), errorCode,
                StringDecryptor.decrypt(""), msg);

        // A reqErrorCode of 0 means no response code arrived, so the finish code is stored and
        // reqRet stays unset; otherwise reqRet is 1 only for 200.
        if (owner.stat.reqErrorCode == 0) {
            owner.stat.reqErrorCode = errorCode;
        } else {
            owner.stat.reqRet = (owner.stat.reqErrorCode == HttpURLConnection.HTTP_OK) ? 1 : 0;
        }
        // E.g. connect after 100 ms and finish 300 ms after startTime gives reqTime 400.
        owner.stat.reqTime = System.currentTimeMillis() - owner.startTime + owner.stat.connTime;
        synchronized (owner.stat) {
            owner.stat.notify();
        }
    }
}
