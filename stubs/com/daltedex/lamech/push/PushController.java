// Stand-in for the lamech push SDK's controller in its push process (served by no registry). It keeps the
// listener and the events stored with it; it reaches no push server, so nothing is sent and no push arrives.
package com.daltedex.lamech.push;

import android.content.Context;

import com.daltedex.lamech.push.model.LamechEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PushController {
    private static final PushController INSTANCE = new PushController();

    private Context context;
    private PushService2 remote;
    private final Map<String, String> stored = new LinkedHashMap<>();
    private final List<LamechEvent> events = new ArrayList<>();

    public static PushController getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void registerReceiver2() {
    }

    public void setRemote(PushService2 listener) {
        remote = listener;
    }

    /** Starts the push channels; none is present here. */
    public void registerProviders(Context context) {
    }

    public void clearStore() {
        stored.clear();
        events.clear();
    }

    /** Sends what waits in the queue; with no server nothing leaves. */
    public void flushQueue() {
    }

    public List<LamechEvent> loadEvents() {
        return new ArrayList<>(events);
    }

    public void sendWithCallback(String topic, String payload, PushCallback3 callback) {
    }

    public void sendDirect(String tag) {
    }

    public void cancelEvent(String tag) {
        stored.remove(tag);
    }

    public void markSent(String tag) {
    }

    public void storeEvent(String type, String payload) {
        stored.put(type, payload);
    }

    public void sendEvent(String event) {
    }
}
