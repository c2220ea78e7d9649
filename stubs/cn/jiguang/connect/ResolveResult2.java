// Stand-in for JPush core's answer of its address lookup (cn.jiguang.connect.ResolveResult2), which no registry
// serves: the hosts the lookup server named and whether they came over IPv4.
package cn.jiguang.connect;

import java.util.LinkedHashSet;

public final class ResolveResult2 {
    public LinkedHashSet<HostPort> hosts;
    public boolean stateFlag;

    public ResolveResult2(LinkedHashSet<HostPort> hosts, boolean stateFlag) {
        this.hosts = hosts;
        this.stateFlag = stateFlag;
    }
}
