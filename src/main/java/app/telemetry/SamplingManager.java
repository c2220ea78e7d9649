/*
 * Process-wide entry point for telemetry. The single instance builds one dispatcher from a
 * preference-backed ratio store, an in-memory cache and the default sender, forwards both report
 * forms to it, and holds the context, server and listener that other classes read. isReady is true
 * only after init with a non-null context and setServer with a non-null server.
 */
package app.telemetry;

import android.content.Context;

import com.eldedor.android.sampling.api.ISamplingListener;
import com.eldedor.android.sampling.api.IServer;

import java.util.Map;

import org.json.JSONObject;

public class SamplingManager {
    private static SamplingManager instance;
    private EventSink3 dispatcher = new SamplingDispatcher.Builder()
            .withRatioStore(new PreferenceRatioStore())
            .withCache(new MemoryCache())
            .withSender(new DefaultSender()).build();
    private IServer server;
    private Context context;
    private ISamplingListener listener;

    /**
     * Checks twice, the second time under the class lock, so threads racing at first use make one
     * instance.
     */
    public static SamplingManager getInstance() {
        if (null == instance) {
            synchronized (SamplingManager.class) {
                if (null == instance) {
                    instance = new SamplingManager();
                }
            }
        }
        return instance;
    }

    public boolean isReady() {
        return context != null && server != null;
    }

    public void init(Context context) {
        if (context != null) {
            // Keeps the application context so that a shorter-lived context passed in is not held;
            // a null argument leaves the earlier context in place.
            this.context = context.getApplicationContext();
        }
    }

    public Context getContext() {
        return context;
    }

    public void setServer(IServer server) {
        this.server = server;
    }

    public IServer getServer() {
        return server;
    }

    public void setListener(ISamplingListener listener) {
        this.listener = listener;
    }

    /**
     * Read by the dispatcher's upload callbacks, so a listener set later still gets events from
     * uploads already in flight.
     */
    public ISamplingListener getListener() {
        return listener;
    }

    public void report(String type, Map< String, Object > stats) {
        dispatcher.report(type, stats);
    }

    public void report(String type, JSONObject stats) {
        dispatcher.report(type, stats);
    }
}
