package app.telemetry;

import java.io.File;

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

    /** The host app's file-uri builder for installs; this app hands none. */
    public TaskUriBuilder getUriBuilder() {
        return null;
    }

    /** Whether the host asks the installer's package lookups for more (flag 16384); this app does not. */
    public boolean getEnabled() {
        return false;
    }

    /** The host app's FileProvider authority for the apk; this app hands none. */
    public String getBaseUrl() {
        return null;
    }

    /** The host app's download directory; this app names none, so the default storage is used. */
    public File ensureDownloadDir() {
        return null;
    }
}
