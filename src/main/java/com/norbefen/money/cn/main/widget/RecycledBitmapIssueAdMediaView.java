/*
 * An ad media view whose dispatchDraw runs the parent's child drawing inside a try block. When an
 * Exception escapes, it prints the stack trace and logs an error under logTag, and the rest of
 * that draw pass is dropped rather than the exception reaching the caller.
 */
package com.norbefen.money.cn.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.eldedor.android.mediation.compat.MaterialMediaViewCompat;

import app.telemetry.StringDecryptor;

public class RecycledBitmapIssueAdMediaView extends MaterialMediaViewCompat {

    private final static String logTag = StringDecryptor.decode( "");
    private final static String fallbackTag = StringDecryptor.decode( "");

    public RecycledBitmapIssueAdMediaView(Context context) {
        super(context);
    }

    public RecycledBitmapIssueAdMediaView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public RecycledBitmapIssueAdMediaView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }



    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        }
        catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, StringDecryptor.decode( ""));
        }
    }
}
