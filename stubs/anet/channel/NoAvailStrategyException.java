// Stand-in for Taobao's network SDK (anet.channel.NoAvailStrategyException), which no file declares and no registry serves: no connection strategy for a host.
package anet.channel;

public class NoAvailStrategyException extends Exception {
    public NoAvailStrategyException(String msg) {
        super(msg);
    }
}
