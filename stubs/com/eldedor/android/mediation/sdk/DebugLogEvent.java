// Stand-in for the ad mediation SDK's debug log subject (com.eldedor.android.mediation.sdk.DebugLogEvent), which no
// registry serves: the slot or function a debug line is about.
package com.eldedor.android.mediation.sdk;

public final class DebugLogEvent {
    private final int id;

    public DebugLogEvent(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "[" + id + "]";
    }
}
