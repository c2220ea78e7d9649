package app.telemetry;

/** The app downloader's entry: holds what the host app hands it for its screens. */
public class DownloadHelper {

    private static volatile DownloadHelper instance;

    /** The host app's dialog factory; this app registers none, so the downloader's own dialogs are used. */
    private DialogFactory2 dialogFactory;

    /** The host app's listener of its tasks; this app registers none. */
    private StatusListener statusListener;

    private DownloadHelper() {
    }

    public static DownloadHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper();
                }
            }
        }
        return instance;
    }

    public DialogFactory2 getDialogFactory() {
        return dialogFactory;
    }

    public StatusListener getStatusListener() {
        return statusListener;
    }
}
