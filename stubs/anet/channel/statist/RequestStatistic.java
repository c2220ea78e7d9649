// Stand-in for Taobao's network SDK (anet.channel.statist.RequestStatistic), which no file declares and no registry serves: the statistic of one request.
package anet.channel.statist;

import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestStatistic {
    public String host, url, bizId, msg = "", protocolType = "", f_refer, ip, netType;
    public final AtomicBoolean isDone = new AtomicBoolean();
    public int statusCode, ret, retryTimes, degraded, roaming, tnetErrorCode;
    public long recDataSize, sendStart, start, connWaitTime, cacheTime, processTime, reqStart, lastProcessTime,
            oneWayTime, retryCostTime, callbackTime, rspEnd, contentLength, rspBodyDeflateSize, rspHeadDeflateSize,
            sendBeforeTime;
    public boolean spdyRequestSend;
    public JSONObject extra;
    public StringBuilder errorTrace;

    public RequestStatistic(String host, String bizId) {
        this.host = host;
        this.bizId = bizId;
    }

    public void putExtra(String key, Object value) {
        try {
            if (extra == null) {
                extra = new JSONObject();
            }
            extra.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void recordRedirect(int code, String location) {
        appendErrorTrace(code + ":" + location);
    }

    public void appendErrorTrace(String info) {
        if (errorTrace == null) {
            errorTrace = new StringBuilder(info);
        } else {
            errorTrace.append(',').append(info);
        }
    }

    @Override
    public String toString() {
        return "RequestStatistic{host=" + host + ", url=" + url + ", statusCode=" + statusCode + ", ret=" + ret + ", msg=" + msg + "}";
    }
}
