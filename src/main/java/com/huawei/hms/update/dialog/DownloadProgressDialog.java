package com.huawei.hms.update.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hms.support.log.Logger;
import com.huawei.hms.util.ResourceHelper;

import java.text.NumberFormat;

import app.telemetry.StringDecryptor;

/**
 * This AlertDialog delegate shows a progress bar with a percentage text.
 * <p>
 * 此AlertDialog委托显示进度。
 */
public class DownloadProgressDialog extends DialogDelegate {
    /**
     * The progress bar and its percentage text.
     */
    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * Progress value, initialized to 0.
     */
    private int progress = 0;

    /**
     * Create alert dialog with download progress view.
     */
    @Override
    public AlertDialog createDialog() {
        AlertDialog.Builder builder =
            new AlertDialog.Builder(getHostActivity(), getDialogTheme());

        // Create the view layout.
        View progressLayout = View.inflate(getHostActivity(),
            ResourceHelper.findResourceId(StringDecryptor.decrypt("")),
            null);
        builder.setView(progressLayout);
        builder.setCancelable(false);
        builder.setOnKeyListener(keyListener);

        // Initialize the layout.
        progressBar = (ProgressBar) progressLayout
            .findViewById(ResourceHelper.findResourceIdForKind(StringDecryptor.decrypt("")));
        progressText = (TextView) progressLayout.findViewById(
            ResourceHelper.findResourceIdForKind(StringDecryptor.decrypt("")));

        // Update the progress as specified.
        updateProgress(progress);
        return builder.create();
    }

    public void setProgress(int value) {
        this.progress = value;
    }

    void updateProgress(int value) {
        Activity activity = getHostActivity();
        if (activity != null && !activity.isFinishing()) {
            // The layout has been initialized.
            if (progressText != null && progressBar != null) {
                progressBar.setProgress(value);
                String result = NumberFormat.getPercentInstance()
                    .format(value / 100.0f);
                progressText.setText(result);
            }
        } else {
            Logger.warn(StringDecryptor.decrypt(""),
               StringDecryptor.decrypt(""));
        }
    }

    /**
     * The OnKeyListener to process KEYCODE_BACK.
     */
    private DialogInterface.OnKeyListener keyListener = new CancelKeyListener();

    /**
     * The OnKeyListener that consumes the first KEYCODE_BACK event.
     * <p>
     * OnKeyListener用于处理KEYCODE_BACK。
     */
    static class CancelKeyListener implements DialogInterface.OnKeyListener {
        private CancelKeyListener() {
        }

        /**
         * Override onKey() to consume the KEYCODE_BACK event when it is not a
         * repeat.
         */
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0;
        }
    }
}
