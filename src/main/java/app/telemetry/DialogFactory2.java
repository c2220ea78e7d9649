package app.telemetry;

import android.content.Context;

/** Makes the downloader's alert dialogs in the host app's own look. */
public interface DialogFactory2 {
    boolean isReady();

    DialogBuilder createDialog(Context context);
}
