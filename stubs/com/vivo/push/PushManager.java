// Stand-in for vivo push's client manager (com.vivo.push.PushManager), which no registry serves: it keeps the app's
// context and tags; with no vivo push service on this machine the commands it is handed go nowhere.
package com.vivo.push;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private final Set<String> tags = new LinkedHashSet<>();
    private Context context;
    private boolean verifySignature;
    private boolean verifyRepeal;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (this.context == null && context != null) {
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

    /** Commands go to vivo's push service, which is not on this machine. */
    public void sendCommand(PushCommand command) {
    }

    /** Results go to vivo's push service too. */
    public void reportResult(String requestId, int code) {
    }

    public synchronized void addTags(List<String> added) {
        tags.addAll(added);
    }

    public synchronized void removeTags(List<String> removed) {
        tags.removeAll(removed);
    }
}
