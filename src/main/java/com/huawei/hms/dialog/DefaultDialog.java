/*
 * Dialog base with a title from a string resource and no negative button, since a null negative
 * text makes createDialog skip it; subclasses still supply the message and positive text.
 */
package com.huawei.hms.dialog;

import android.content.Context;

import com.huawei.hms.util.ResourceHelper;

import app.telemetry.StringDecryptor;

/**
 * default Dialog
 */
public abstract class DefaultDialog extends AbstractDialog {
    @Override
    protected String getTitle(Context context) {
        return ResourceHelper.getStringResource(StringDecryptor.decode(""));
    }

    @Override
    protected String getNegativeText(Context context) {
        return null;
    }
}
