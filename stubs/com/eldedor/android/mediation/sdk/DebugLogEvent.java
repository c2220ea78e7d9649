// Stand-in for the ad mediation SDK's debug log subject (com.eldedor.android.mediation.sdk.DebugLogEvent), which no
// registry serves: the slot or function a debug line is about, with the slot's settings a loader reads (its choice
// placement, cache size, whether it uses the function config, is internal, is shown on fill).
package com.eldedor.android.mediation.sdk;

public final class DebugLogEvent {
    public final int slotId;
    public int choicePlacement;
    public int priority;
    public boolean functionConfigEnabled;
    public boolean internal;
    public boolean showOnFill;

    public DebugLogEvent(int id) {
        this.slotId = id;
    }

    @Override
    public String toString() {
        return "[" + slotId + "]";
    }
}
