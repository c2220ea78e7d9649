/*
 * An ad image view that wraps the parent's dispatchDraw in a try block. Any Exception thrown while
 * drawing children is caught, its stack trace is printed and an error line is logged under logTag,
 * so that draw pass ends early instead of propagating the exception.
 */
package com.norbefen.money.cn.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.eldedor.android.mediation.compat.MaterialImageViewCompat;

import app.telemetry.StringDecryptor;

public class RecycledBitmapIssueAdImageView extends MaterialImageViewCompat {

    private final static String logTag = StringDecryptor.decode( "");
    private final static String fallbackTag = StringDecryptor.decode( "");

    public RecycledBitmapIssueAdImageView(Context context) {
        super(context);
    }

    public RecycledBitmapIssueAdImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public RecycledBitmapIssueAdImageView(Context context, AttributeSet attr, int defStyle) {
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
