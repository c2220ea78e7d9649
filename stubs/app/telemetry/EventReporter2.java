// Stand-in for the ad mediation SDK's load reporter (app.telemetry.EventReporter2 as the mediation's loader names it), which
// no registry serves: it opens a record when a load starts and closes it with the load's result; the SDK's upload of the
// records is not here, so nothing is sent.
package app.telemetry;

public final class EventReporter2 {
    private EventReporter2() {
    }

    public static EventRecord2 createRecord(String pluginVersion, int slotId, int sspId, String placement, String loaderName, int requested) {
        return new EventRecord2(pluginVersion, slotId, sspId, placement, loaderName, requested);
    }

    public static void finishRecord(EventRecord2 record, int loaded, int result, String errorInfo) {
        if (record == null) {
            return;
        }
        record.loaded = loaded;
        record.result = result;
        record.errorInfo = errorInfo;
        record.endTime = System.currentTimeMillis();
    }
}
