// Stand-in for vivo push's bound service link (com.vivo.push.PushConfig), which no registry serves: the link that
// would hand a command's bundle to the push service once bound. Binding is vivo's own protocol and no push service
// runs here, so no link is ever bound, whatever the action: commands take the intent way.
package com.vivo.push;

import android.content.Context;
import android.os.Bundle;

public final class PushConfig {
    private static final PushConfig UNBOUND = new PushConfig();

    private PushConfig() {
    }

    public static PushConfig obtain(Context context, String action) {
        return UNBOUND;
    }

    public boolean isAvailable() {
        return false;
    }

    /** Hands the bundle over the bound link; false when none is bound. */
    public boolean send(Bundle data) {
        return false;
    }
}
