/*
 * Closes streams and other closeables, logging and swallowing close failures, so cleanup in
 * finally blocks cannot replace an earlier result or exception.
 */
package com.huawei.hms.util;

import com.huawei.hms.support.log.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.telemetry.StringDecryptor;

public final class IoUtils {
    
    
    public static void closeQuietly(InputStream stream) {
        closeQuietly((Closeable)stream);
    }

    public static void closeQuietly(OutputStream out) {
        closeQuietly((Closeable)out);
    }

    public static void closeQuietly(Closeable c) {
        // Null is accepted, so callers can pass a stream that was never opened.
        if (null != c) {
            try {
                c.close();
            } catch (IOException e) {
                Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        }
    }
}
