// Stand-in for JPush core's statistics of connection attempts per host (cn.jiguang.connect.ProbeRecorder), which
// no registry serves: it records nothing.
package cn.jiguang.connect;

import android.content.Context;

public final class ProbeRecorder {
    private ProbeRecorder() {
    }

    public static void record(Context context, HostPort hostPort, int status, long duration) {
    }
}
