// Stand-in for the ad mediation core's load timer (com.eldedor.android.mediation.sdk.LoadTimeRecorder), declared by no
// file here: it notes when a slot's load starts and how long it took, for the SDK's statistics (not kept here).
package com.eldedor.android.mediation.sdk;

public final class LoadTimeRecorder {
    private LoadTimeRecorder() {
    }

    public static void recordStart(int slotId, String placement) {
    }

    public static void recordDuration(int slotId, String placement, long costMillis) {
    }
}
