// Stand-in for Pangle downloader's proxy to its download service (socialbase.downloader.downloader proxy factory): connected only once the service is bound.
package app.telemetry;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class SinkFactory implements ServiceConnection {
    private static final SinkFactory INDEPENDENT = new SinkFactory();
    private static final SinkFactory MAIN = new SinkFactory();
    private volatile IBinder binder;

    /** The proxy of the independent-process service (true) or of the main-process one (false). */
    public static SinkFactory getInstance(boolean independentProcess) {
        return independentProcess ? INDEPENDENT : MAIN;
    }

    /**
     * The proxy that relays the cache writes of a download to the downloader of the other process. This build has no
     * such proxy over the service's binder, so the downloader writes its cache itself (null).
     */
    public static DownloadManagerApi getManager(Context context) {
        return null;
    }

    public boolean isConnected() {
        IBinder b = binder;
        return b != null && b.isBinderAlive();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
    }
}
