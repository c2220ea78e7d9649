/*
 * Adapts the platform AlertDialog.Builder to the DialogBuilder interface. Each setter forwards to
 * the wrapped builder and returns this, so calls can be chained. create builds the AlertDialog
 * once and wraps it in a DialogHandle that can only show the dialog and report whether it is
 * showing.
 */
package app.download.sdk.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.telemetry.DialogBuilder;
import app.telemetry.DialogHandle;

/** The downloader's own alert dialog, used when the host app hands it no dialog factory. */
public class DefaultDialogBuilder implements DialogBuilder {

    private final AlertDialog.Builder builder;

    public DefaultDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    @Override
    public DialogBuilder setTitle(int titleId) {
        // Titles and button labels are string resource ids, which the platform builder resolves
        // through its context; the message is plain text.
        builder.setTitle(titleId);
        return this;
    }

    @Override
    public DialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    @Override
    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        builder.setOnCancelListener(listener);
        return this;
    }

    @Override
    public DialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    @Override
    public DialogHandle create() {
        // The dialog is built at create time, so setters called later don't reach a handle already
        // returned; each create call builds a new dialog from the builder's current settings.
        final AlertDialog dialog = builder.create();
        return new DialogHandle() {
            @Override
            public void show() {
                dialog.show();
            }

            @Override
            public boolean isShowing() {
                return dialog.isShowing();
            }
        };
    }
}
