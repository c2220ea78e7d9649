// Stand-in for Taobao's network SDK (anet.channel.Session), which no file declares and no registry serves: a connection that sends requests.
package anet.channel;

import anet.channel.request.Cancelable;
import anet.channel.request.Request;

public abstract class Session {
    public abstract Cancelable request(Request request, RequestCb callback);
}
