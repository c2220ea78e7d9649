package com.huawei.hms.update.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import com.huawei.hms.support.log.Logger;

import app.telemetry.StringDecryptor;

/**
 * Hosting Dialog with logic in this class.
 * <p>
 * 带有此类中逻辑的主机对话框
 */
public abstract class DialogDelegate {
    /**
     * The Activity hosting this instance.
     */
    private BridgeActivityDelegate host;

    /**
     * The AlertDialog displayed by this instance.
     */
    private AlertDialog dialog;

    /**
     * Show the AlertDialog with default settings. Subclasses should override this
     * method to modify the default behavior if necessary.
     * <p>
     * 使用默认设置显示AlertDialog。 如有必要，子类应重写此方法以修改默认行为。
     *
     * @param delegate the delegate hosting this dialog.
     */
    public void show(BridgeActivityDelegate delegate) {
        // Save the hosting Activity and start to show the AlertDialog.
        host = delegate;

        // The hosting activity or its context is null or
        // dismissed/finishing/destroyed.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            Logger.error(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""));
            return;
        }

        // Create and show the AlertDialog.
        dialog = createDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogCancelListener(this));
        dialog.show();
    }

    /**
     * 子类必须实现，以创建不同的AlertDialog
     * Subclasses must implement it to create different AlertDialogs.
     *
     * @return the AlertDialog created by the subclass.
     */
    protected abstract AlertDialog createDialog();

    /**
     * Cancel the AlertDialog.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Dismiss the AlertDialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * To be called by subclass to notify hosting Activity the dialog is shown.
     * Should only be called after show() has been called.
     * <p>
     * 由子类将对话框显示给通知主机活动的要求。 只能在调用show()之后调用。
     */
    protected void notifyDialogShown() {
        if (host != null) {
            host.attachDialog(this);
        }
    }

    /**
     * To be called by subclass to notify hosting Activity the dialog is dismissed.
     * Should only be called after show() has been called.
     * <p>
     * 由子类调用以将对话框解除通知主机活动。 只能在调用show()之后调用。
     */
    protected void notifyDialogHidden() {
        if (host != null) {
            host.detachDialog(this);
        }
    }

    /**
     * Get the Activity hosting this instance.
     * <p>
     * 获取承载此实例的Activity
     *
     * @return the Activity hosting this instance.
     */
    protected Activity getHostActivity() {
        return host != null ? host.getActivity() : null;
    }

    /**
     * Get the theme for AlertDialog: 0 (the default theme) if the looked-up
     * theme identifier exists and the API level is 16 or higher, otherwise
     * THEME_HOLO_LIGHT.
     *
     * @return the theme to use for creating the AlertDialog.
     */
    protected int getDialogTheme() {
        return (lookupThemeId(getHostActivity()) != 0
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            ? 0
            : AlertDialog.THEME_HOLO_LIGHT;
    }

    private static int lookupThemeId(Context context) {
        int theme = 0;
        if (context != null) {
            theme = context.getResources()
                .getIdentifier(StringDecryptor.decrypt(""), null, null);
        }
        return theme;
    }
}
