// Stand-in for Taobao's network SDK (anet.channel.session.d), which no file declares and no registry serves: an HTTP session: it sends each request through the HTTP connector.
package anet.channel.session;

import android.content.Context;
import anet.channel.RequestCb;
import anet.channel.Session;
import anet.channel.entity.a;
import anet.channel.request.Cancelable;
import anet.channel.request.Request;

public class d extends Session {
    private final Context context;
    private final a conn;

    public d(Context context, a conn) {
        this.context = context;
        this.conn = conn;
    }

    @Override
    public Cancelable request(Request request, RequestCb callback) {
        return b.a(request, callback);
    }

    @Override
    public String toString() {
        return "HttpSession{" + (conn == null ? null : conn.host) + "}";
    }
}
