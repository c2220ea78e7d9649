// Stand-in for the privacy SDK's dialog helper (com.daltedex.tark.privacy DialogUtils), which no registry serves:
// shows a dialog while its activity is still alive.
package com.daltedex.tark.privacy;

import android.app.Activity;
import android.app.Dialog;

public final class DialogUtils {
    private DialogUtils() {
    }

    public static void show(Activity activity, Dialog dialog) {
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }
}
