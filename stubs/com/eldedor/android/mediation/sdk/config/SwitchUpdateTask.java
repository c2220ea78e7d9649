// Stand-in for the ad mediation SDK's switch update (com.eldedor.android.mediation.sdk.config.SwitchUpdateTask), declared
// by no file here: posted on the main thread with a config's parsed switches for the slots' switch listeners; the
// ISwitchListener here has no member to call, so no listener is told.
package com.eldedor.android.mediation.sdk.config;

import java.util.List;

class SwitchUpdateTask implements Runnable {
    final FunctionConfigManager manager;
    final List globalSwitches;
    final List scopedSwitches;

    SwitchUpdateTask(FunctionConfigManager manager, List globalSwitches, List scopedSwitches) {
        this.manager = manager;
        this.globalSwitches = globalSwitches;
        this.scopedSwitches = scopedSwitches;
    }

    @Override
    public void run() {
    }
}
