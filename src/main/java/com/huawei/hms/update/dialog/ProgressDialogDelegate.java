package com.huawei.hms.update.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.huawei.hms.util.ResourceHelper;

import app.telemetry.StringDecryptor;

/**
 * A AlertDialog delegate used by HMS update SDK.
 * <p>
 * 由HMS更新SDK使用的AlertDialog代表
 */
public class ProgressDialogDelegate extends DialogDelegate {
    @Override
    public AlertDialog createDialog() {
        // Create a ProgressDialog with a message from resources.
        ProgressDialog progress = new ProgressDialog(getHostActivity(),
            getDialogTheme());
        progress.setMessage(ResourceHelper
            .getStringResource(StringDecryptor.decrypt("")));
        progress.setCanceledOnTouchOutside(false);

        return progress;
    }

}
