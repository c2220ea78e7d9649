// Stand-in for vivo push's bound service link (com.vivo.push.PushConfig), which no registry serves: one link per
// service action, which hands a command's bundle to the push service once bound. Binding is vivo's own protocol and
// no push service runs here, so no link is bound: commands take the intent way.
package com.vivo.push;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class PushConfig {
    private static final Map<String, PushConfig> LINKS = new HashMap<>();
    private boolean bound;

    private PushConfig() {
    }

    public static synchronized PushConfig obtain(Context context, String action) {
        PushConfig link = LINKS.get(action);
        if (link == null) {
            link = new PushConfig();
            LINKS.put(action, link);
        }
        return link;
    }

    public boolean isAvailable() {
        return bound;
    }

    /** Hands the bundle over the bound link; false when none is bound. */
    public boolean send(Bundle data) {
        return bound;
    }
}
