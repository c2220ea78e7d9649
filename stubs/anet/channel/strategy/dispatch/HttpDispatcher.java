// Stand-in for Taobao's network SDK (anet.channel.strategy.dispatch.HttpDispatcher), which no file declares and no registry serves: the dispatch (AMDC) host list; it keeps the hosts, nothing asks a server.
package anet.channel.strategy.dispatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpDispatcher {
    private static final HttpDispatcher INSTANCE = new HttpDispatcher();
    private final List<String> hosts = new CopyOnWriteArrayList<>();

    public static HttpDispatcher getInstance() {
        return INSTANCE;
    }

    public void addHosts(List<String> list) {
        hosts.addAll(list);
    }
}
