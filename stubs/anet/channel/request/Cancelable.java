// Stand-in for Taobao's network SDK (anet.channel.request.Cancelable), which no file declares and no registry serves: a request that can be cancelled.
package anet.channel.request;

public interface Cancelable {
    void cancel();
}
