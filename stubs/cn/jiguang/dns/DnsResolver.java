// Stand-in for JPush core's SRV lookup of its connection hosts (cn.jiguang.dns.DnsResolver), which no registry
// serves: JPush's name servers can't be had and nothing leaves this machine, so a lookup finds no host.
package cn.jiguang.dns;

import java.util.LinkedHashSet;

import cn.jiguang.connect.HostPort;

public final class DnsResolver {
    private static final DnsResolver INSTANCE = new DnsResolver();

    public static DnsResolver getInstance() {
        return INSTANCE;
    }

    public LinkedHashSet<HostPort> lookup(String name, long timeoutMillis) {
        return new LinkedHashSet<HostPort>();
    }
}
