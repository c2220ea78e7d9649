// Stand-in for Taobao's network SDK (anet.channel.session.b), which no file declares and no registry serves: the HTTP connector: it sends a request with HttpURLConnection on a pool thread.
package anet.channel.session;

import anet.channel.RequestCb;
import anet.channel.bytes.ByteArray;
import anet.channel.request.Cancelable;
import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;
import anet.channel.thread.ThreadPoolExecutorFactory;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class b {
    public static Cancelable a(final Request request, final RequestCb cb) {
        final java.util.concurrent.Future f = ThreadPoolExecutorFactory.submitPriorityTask(new Runnable() {
            @Override
            public void run() {
                connect(request, cb);
            }
        }, ThreadPoolExecutorFactory.Priority.NORMAL);
        return new anet.channel.request.b(f, request.getSeq());
    }

    static void connect(Request request, RequestCb cb) {
        RequestStatistic rs = request.a;
        HttpURLConnection conn = null;
        try {
            rs.sendStart = System.currentTimeMillis();
            conn = (HttpURLConnection) new URL(request.getUrlString()).openConnection();
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                conn.addRequestProperty(h.getKey(), h.getValue());
            }
            int code = conn.getResponseCode();
            Map<String, List<String>> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                if (e.getKey() != null) {
                    headers.put(e.getKey(), e.getValue());
                }
            }
            cb.onResponseCode(code, headers);
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in != null) {
                byte[] buf = new byte[2048];
                int n;
                while ((n = in.read(buf)) != -1) {
                    byte[] chunk = new byte[n];
                    System.arraycopy(buf, 0, chunk, 0, n);
                    rs.recDataSize += n;
                    rs.rspBodyDeflateSize += n;
                    cb.onDataReceive(ByteArray.wrap(chunk), false);
                }
                in.close();
            }
            rs.rspEnd = System.currentTimeMillis();
            rs.statusCode = code;
            rs.ret = 1;
            cb.onFinish(code, null, rs);
        } catch (Exception e) {
            rs.rspEnd = System.currentTimeMillis();
            rs.statusCode = -202;
            rs.ret = 0;
            cb.onFinish(-202, String.valueOf(e.getMessage()), rs);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
