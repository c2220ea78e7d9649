/*
 * Base for simple alert dialogs whose title, message and button texts come from subclasses. show
 * records the activity and listener, then builds and shows the dialog only while that activity is
 * not finishing. The button listeners call back into cancel or notifyPositive, and notifyPositive
 * and notifyNegative forward to the DialogListener given to show.
 */
package com.huawei.hms.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import com.huawei.hms.support.log.HmsLog;

import app.telemetry.StringDecryptor;

/**
 * desc: abstract Dialog
 */
public abstract class AbstractDialog {
    private Activity mActivity;

    private AlertDialog mDialog;

    private DialogListener mListener;

    /**
     * A null text leaves out that title, message or button, so a subclass drops a button by
     * returning null. The builder takes the activity stored by show, which on that path is the
     * same one passed here.
     */
    protected AlertDialog createDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());
        String title = getTitle(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        String message = getMessage(activity);
        if (message != null) {
            builder.setMessage(message);
        }
        String txtConfirm = getPositiveText(activity);
        if (txtConfirm != null) {
            builder.setPositiveButton(txtConfirm, new ConfirmClickListener(this));
        }
        String txtCancel = getNegativeText(activity);
        if (txtCancel != null) {
            builder.setNegativeButton(txtCancel, new CancelClickListener(this));
        }
        return builder.create();
    }

    /**
     * show Dialog
     *
     * @param activity activity param
     * @param listener listen param
     */
    public void show(Activity activity, DialogListener listener) {
        // Stored before the check, so getActivity and the listener are set even when no dialog is
        // shown.
        mActivity = activity;
        mListener = listener;
        if (mActivity != null && !mActivity.isFinishing()) {
            mDialog = createDialog(mActivity);
            // Touching outside the dialog does not close it.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnCancelListener(new DialogCancelListener(this));
            mDialog.setOnKeyListener(new DialogKeyListener(this));
            mDialog.show();
        } else {
            HmsLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    /**
     * Does nothing until show has created a dialog; on a shown dialog, cancelling also fires the
     * cancel listener set in show.
     */
    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * close dialog
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    protected void notifyNegative() {
        if (mListener != null) {
            mListener.onNegative(this);
        }
    }

    protected void notifyPositive() {
        if (mListener != null) {
            mListener.onPositive(this);
        }
    }

    protected Activity getActivity() {
        return mActivity;
    }

    protected int getTheme() {
        // Returning 0 lets the builder use the context's default alert dialog theme. Holo Light is
        // used when the resource is not found, when no activity is stored, or when the API level
        // is below 16.
        if (0 != getResourceId(mActivity) && Build.VERSION.SDK_INT >= 16) {
            return 0;
        }
        return AlertDialog.THEME_HOLO_LIGHT;
    }

    private static int getResourceId(Context context) {
        if (context == null) {
            return 0;
        }
        // With null type and package, the name must be fully qualified; 0 means not found.
        return context.getResources().getIdentifier(StringDecryptor.decode(""), null, null);
    }

    protected abstract String getTitle(Context context);

    protected abstract String getMessage(Context context);

    protected abstract String getPositiveText(Context context);

    protected abstract String getNegativeText(Context context);

    /**
     * listen dialog
     */
    public interface DialogListener {
        /**
         * called when the positive button is clicked
         *
         * @param dialog dialog
         */
        void onPositive(AbstractDialog dialog);

        /**
         * called when the dialog reports a negative result
         *
         * @param dialog dialog
         */
        void onNegative(AbstractDialog dialog);
    }
}
