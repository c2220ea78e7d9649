// Stand-in for vivo push's client manager (com.vivo.push.PushManager), which no registry serves: it keeps the app's
// context, tags and the listeners of the requests it sends; each command runs as the SDK's task for it.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.command2.ClientCommandTasks;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private final Set<String> tags = new LinkedHashSet<>();
    private final Map<String, IPushActionListener> listeners = new HashMap<>();
    private int lastRequestId;
    private Context context;
    private boolean verifySignature;
    private boolean verifyRepeal;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public Context getContext() {
        return context;
    }

    /** The push service turns signature checks on; none runs here. */
    public boolean shouldVerifySignature() {
        return verifySignature;
    }

    public boolean shouldVerifyRepeal() {
        return verifyRepeal;
    }

    /** Runs the task that hands the command to vivo's push service. */
    public void sendCommand(PushCommand command) {
        TaskExecutor.post(ClientCommandTasks.create(command));
    }

    /** Keeps a request's listener; returns the request's id. */
    public synchronized String addListener(IPushActionListener listener) {
        String requestId = String.valueOf(++lastRequestId);
        if (listener != null) {
            listeners.put(requestId, listener);
        }
        return requestId;
    }

    /** Tells the request's listener its result, once. */
    public void reportResult(String requestId, int code) {
        IPushActionListener listener;
        synchronized (this) {
            listener = listeners.remove(requestId);
        }
        if (listener != null) {
            listener.onStateChanged(code);
        }
    }

    /** Whether the app runs the SDK's own push service in-app: it hands its commands to the phone's. */
    public boolean isSdkMode() {
        return false;
    }

    /** Debug logging is already on (LogUtil2); this manager keeps nothing more for it. */
    public void onDebugEnabled() {
    }

    public synchronized void addTags(List<String> added) {
        tags.addAll(added);
    }

    public synchronized void removeTags(List<String> removed) {
        tags.removeAll(removed);
    }
}
