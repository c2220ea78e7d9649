package app.telemetry;

/**
 * The page a share is made from, handed to the share page. No file of the source declares it nor names the step
 * panel's source, so the share page is opened without one.
 */
public final class ShareSourceProvider {

    private ShareSourceProvider() {
    }

    public static String getShareFrom() {
        return null;
    }
}
