// Stand-in for JPush core's filter of candidate hosts by their recorded failures (cn.jiguang.connect.HostFilter),
// which no registry serves; with no record of reached hosts (see ProbeRecorder) it keeps every host in order.
package cn.jiguang.connect;

import android.content.Context;

import java.util.LinkedHashSet;

public final class HostFilter {
    private HostFilter() {
    }

    public static LinkedHashSet<HostPort> filter(Context context, LinkedHashSet<HostPort> hosts, long now) {
        return hosts == null ? new LinkedHashSet<HostPort>() : new LinkedHashSet<HostPort>(hosts);
    }
}
