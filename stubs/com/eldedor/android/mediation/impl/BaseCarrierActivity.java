// Stand-in for the ad mediation SDK's base of its ad screens (com.eldedor.android.mediation.impl.BaseCarrierActivity),
// which no registry serves: a plain activity; no monitor watches the screen unless one is set.
package com.eldedor.android.mediation.impl;

import android.app.Activity;

public class BaseCarrierActivity extends Activity {
    public interface ActivityMonitor {
        void notifyCreated(String name);

        void notifyInteraction();
    }

    public static ActivityMonitor sActivityMonitor;

    protected ActivityMonitor activityMonitor = sActivityMonitor;
}
