/*
 * Defines two-button confirmation dialogs on top of DialogDelegate. ConfirmDialogBase builds the
 * AlertDialog on the host activity with the theme from getDialogTheme, and takes its message and
 * button labels as resource ids from three subclass hooks. FirstConfirmDialog and
 * SecondConfirmDialog answer those hooks by looking up resources through ResourceHelper. The
 * positive button goes to PositiveClickListener, which reports the dialog hidden to the host. The
 * negative button goes to NegativeClickListener, which cancels the dialog so that the cancel
 * listener set in show() runs.
 */
package com.huawei.hms.update.dialog;

import android.app.AlertDialog;

import com.huawei.hms.util.ResourceHelper;

import app.telemetry.StringDecryptor;

/**
 * Apk update request confirmation dialog.
 * <p>
 * 更新APK下载请求确认对话框
 */
public final class Dialogs {
    /**
     * Base class for two-button confirmation dialogs.
     */
    abstract static class ConfirmDialogBase extends DialogDelegate {
        /**
         * Because this constructor is private, only classes nested in Dialogs can extend this
         * base.
         */
        private ConfirmDialogBase() {
        }

        /**
         * Called from show() only after the host activity has been found non-null and not
         * finishing.
         */
        @Override
        public AlertDialog createDialog() {
            // Build a two-button dialog on the host activity.
            AlertDialog.Builder builder =
                new AlertDialog.Builder(getHostActivity(), getDialogTheme());
            builder.setMessage(getMessageResId());
            builder.setPositiveButton(
                getPositiveResId(), new PositiveClickListener(this));
            builder.setNegativeButton(
                getNegativeResId(), new NegativeClickListener(this));

            // Returned unshown; show() then turns off cancel on outside touch, adds the cancel
            // listener and displays it.
            return builder.create();
        }

        protected abstract int getMessageResId();

        protected abstract int getPositiveResId();

        protected abstract int getNegativeResId();
    }

    /**
     * The first confirmation dialog.
     */
    public static class FirstConfirmDialog extends ConfirmDialogBase {
        public FirstConfirmDialog() {
            super();
        }

        @Override
        protected int getMessageResId() {
            return ResourceHelper.findResourceIdForDefType(StringDecryptor.decrypt(""));
        }

        @Override
        protected int getPositiveResId() {
            return ResourceHelper.findResourceIdForDefType(StringDecryptor.decrypt(""));
        }

        @Override
        protected int getNegativeResId() {
            return ResourceHelper.findResourceIdForDefType(StringDecryptor.decrypt(""));
        }
    }

    /**
     * The second confirmation dialog.
     */
    public static class SecondConfirmDialog extends ConfirmDialogBase {
        public SecondConfirmDialog() {
            super();
        }

        @Override
        protected int getMessageResId() {
            return ResourceHelper.findResourceIdForDefType(StringDecryptor.decrypt(""));
        }

        @Override
        protected int getPositiveResId() {
            return ResourceHelper.findResourceIdForDefType(StringDecryptor.decrypt(""));
        }

        @Override
        protected int getNegativeResId() {
            return ResourceHelper.findResourceIdForDefType(StringDecryptor.decrypt(""));
        }
    }
}
