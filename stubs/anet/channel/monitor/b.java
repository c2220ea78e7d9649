// Stand-in for Taobao's network SDK (anet.channel.monitor.b), which no file declares and no registry serves: the bandwidth monitor (a() gives it); it keeps the last sample; d() starts it.
package anet.channel.monitor;

public class b {
    private static final b INSTANCE = new b();
    public volatile long lastBytes;
    public volatile long lastMillis;
    public volatile boolean started;

    public static b a() {
        return INSTANCE;
    }

    /** Starts the meter. */
    public void d() {
        started = true;
    }

    public void a(long start, long end, long bytes) {
        lastMillis = end - start;
        lastBytes = bytes;
    }
}
