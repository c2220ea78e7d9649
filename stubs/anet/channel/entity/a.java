// Stand-in for Taobao's network SDK (anet.channel.entity.a), which no file declares and no registry serves: a connection target (host, request seq, strategy).
package anet.channel.entity;

public class a {
    public final String host;
    public final String seq;
    public final Object strategy;

    public a(String host, String seq, Object strategy) {
        this.host = host;
        this.seq = seq;
        this.strategy = strategy;
    }
}
