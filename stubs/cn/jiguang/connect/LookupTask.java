// Stand-in for JPush core's address lookup against its lookup servers (cn.jiguang.connect.LookupTask), which
// no registry serves: those servers can't be had and nothing leaves this machine, so a lookup answers nothing.
package cn.jiguang.connect;

import java.util.Set;
import java.util.concurrent.Callable;

public final class LookupTask implements Callable<ResolveResult2> {
    private final NetProbe probe;

    public LookupTask(NetProbe probe, HostPort target, Set<String> tried) {
        this.probe = probe;
    }

    public LookupTask(NetProbe probe, ResultWaiter waiter, AddressPool pool) {
        this.probe = probe;
    }

    @Override
    public ResolveResult2 call() {
        return null;
    }
}
