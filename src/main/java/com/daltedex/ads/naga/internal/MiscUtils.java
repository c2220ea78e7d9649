/*
 * Static helpers for checking a byte range, looking up a MIME type from a URL's extension,
 * decoding URLs and closing a stream without throwing.
 */
package com.daltedex.ads.naga.internal;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.telemetry.StringDecryptor;

public class MiscUtils {

    /**
     * Only length is bounded by the array size; offset is checked only for its sign.
     */
    public static void checkRange(byte[] bytes, long offset, int length) {
        if (bytes == null) {
            throw new NullPointerException(StringDecryptor.decode(""));
        }
        if (offset < 0) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        if (length < 0 || length > bytes.length) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
    }

    /**
     * Returns null when the URL has no extension or MimeTypeMap does not know the extension.
     */
    public static String getMimeType(final String url) {
        final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        final String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (!TextUtils.isEmpty(extension)) {
            return mimeTypeMap.getMimeTypeFromExtension(extension);
        }
        return null;
    }

    /**
     * An unsupported charset is rethrown as an unchecked exception. A malformed escape makes
     * URLDecoder throw IllegalArgumentException, which propagates unchanged.
     */
    public static String decodeUrl(final String url) {
        try {
            return URLDecoder.decode(url, StringDecryptor.decode(""));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(StringDecryptor.decode(""), e);
        }
    }

    /**
     * Null is ignored and IOException is swallowed, but runtime exceptions from close still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }
}
