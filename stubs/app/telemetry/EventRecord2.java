// Stand-in for the ad mediation SDK's load record (app.telemetry.EventRecord2 as the mediation's loader names it), which no
// registry serves: one load of one loader, from its start to its result.
package app.telemetry;

public final class EventRecord2 {
    final String pluginVersion;
    final int slotId;
    final int sspId;
    final String placement;
    final String loaderName;
    final int requested;
    final long startTime = System.currentTimeMillis();
    int loaded;
    int result;
    String errorInfo;
    long endTime;

    EventRecord2(String pluginVersion, int slotId, int sspId, String placement, String loaderName, int requested) {
        this.pluginVersion = pluginVersion;
        this.slotId = slotId;
        this.sspId = sspId;
        this.placement = placement;
        this.loaderName = loaderName;
        this.requested = requested;
    }
}
