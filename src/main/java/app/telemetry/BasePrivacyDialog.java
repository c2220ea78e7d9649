/*
 * Builds a privacy dialog whose layout comes entirely from the subclass, then wires the dialog it
 * creates. The constructor calls initViews and attaches rootView, and create installs the
 * listeners on the new dialog. The subclass's own dismiss handling, set through
 * setDismissListener, runs before any listener a caller passes to setOnDismissListener. A cancel
 * reports through trackCancel, and dismissDialog closes the dialog last built.
 */
package app.telemetry;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A privacy dialog laid out by its subclass (initViews fills rootView and the title and message views): the
 * builder shows that view, remembers the dialog it made, and tells the subclass when the user cancels it.
 */
public abstract class BasePrivacyDialog extends AlertDialog.Builder {

    protected final Context context;

    protected final LayoutInflater inflater;

    protected final String dialogId;

    protected View rootView;

    protected AppCompatTextView titleView;

    protected AppCompatTextView messageView;

    protected AlertDialog dialog;

    private DialogInterface.OnDismissListener dismissListener;

    private DialogInterface.OnDismissListener onDismissListener;

    public BasePrivacyDialog(final Context context, final int themeResId, final String dialogId) {
        super(context, themeResId);
        this.context = context;
        this.dialogId = dialogId;
        this.inflater = LayoutInflater.from(getContext());
        // initViews runs inside the super constructor chain, before the subclass's field
        // initializers, so it cannot rely on the subclass's own fields being set.
        initViews();
        // rootView is attached only when initViews assigned it; otherwise the builder keeps
        // whatever content it was given elsewhere.
        if (null != rootView) {
            setView(rootView);
        }
    }

    protected abstract void initViews();

    public abstract void trackCancel();

    /** The dialog's own dismiss handling, run before the one a caller sets. */
    protected void setDismissListener(final DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public AlertDialog.Builder setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        // The caller's listener is stored instead of being passed to the builder, so that create
        // can chain it after dismissListener on one listener.
        this.onDismissListener = listener;
        return this;
    }

    @Override
    public AlertDialog create() {
        // Keeps the dialog for dismissDialog; a second create call replaces the reference with the
        // new dialog.
        dialog = super.create();
        // A cancel, by the back key or an outside touch when the dialog is cancelable, triggers
        // trackCancel; the dismiss listener then runs as well.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface d) {
                trackCancel();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface d) {
                if (null != dismissListener) {
                    dismissListener.onDismiss(d);
                }
                if (null != onDismissListener) {
                    onDismissListener.onDismiss(d);
                }
            }
        });
        return dialog;
    }

    public void dismissDialog() {
        // Does nothing before create has run or once the dialog is no longer showing.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
