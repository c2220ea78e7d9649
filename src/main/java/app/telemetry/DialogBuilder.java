/*
 * A builder for the downloader's alert dialogs: each setter returns a builder so calls chain, the
 * title and button labels are given as int ids, and create() ends the chain with a DialogHandle to
 * show.
 */
package app.telemetry;

import android.content.DialogInterface;

/** Builds one of the downloader's alert dialogs. */
public interface DialogBuilder {
    DialogBuilder setTitle(int titleId);

    DialogBuilder setMessage(String message);

    DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener);

    DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener);

    DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener);

    DialogBuilder setCancelable(boolean cancelable);

    DialogHandle create();
}
