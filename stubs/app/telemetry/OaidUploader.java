// Stand-in for the maker's activation SDK's device-id uploader (app.telemetry.OaidUploader, as the app names
// it), which no registry serves: the upload goes to the maker's server, which can't be had, so none leaves.
package app.telemetry;

public final class OaidUploader {
    private static final OaidUploader instance = new OaidUploader();

    public static OaidUploader getInstance() {
        return instance;
    }

    public void scheduleUpload(String token, boolean force) {
    }
}
