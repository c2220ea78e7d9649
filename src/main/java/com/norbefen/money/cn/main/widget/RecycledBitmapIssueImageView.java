/*
 * An image view whose onDraw runs the parent's drawing inside a try block and absorbs any
 * Exception. It prints the stack trace and logs an error line under logTag that ends with the
 * per-instance logMessage, which callers can replace through setLogMessage.
 */
package com.norbefen.money.cn.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import app.telemetry.StringDecryptor;

public class RecycledBitmapIssueImageView extends AppCompatImageView {

    private final static String logTag = StringDecryptor.decode( "");

    /**
     * Per-instance suffix for the error line; string concatenation would print a null message as
     * the text null.
     */
    private String logMessage = StringDecryptor.decode( "");

    public RecycledBitmapIssueImageView(Context context) {
        super(context);
    }

    public RecycledBitmapIssueImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public RecycledBitmapIssueImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }


    /**
     * Sets extra text appended to the log entry written when drawing fails.
     * @param message text to append to the log entry
     */
    public void setLogMessage(String message)
    {
        logMessage = message;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        }
        catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, StringDecryptor.decode( "") + logMessage);
        }
    }

}
