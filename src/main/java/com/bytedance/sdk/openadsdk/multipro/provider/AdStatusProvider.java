/*
 * Answers simple ad-status questions across processes through ContentResolver.getType. The static
 * methods build a URI under a shared base, call getType and read the returned string, while
 * handleUri on the serving side reads the route from the path and asks AdStatusManager. Flag and
 * ready answers travel as one of two fixed strings and are turned back into booleans by comparing
 * with one of them. getStatus passes AdStatusManager's string through unchanged. Every client
 * method gives false or null when there is no application context, no resolver or any error.
 */
package com.bytedance.sdk.openadsdk.multipro.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.telemetry.StringDecryptor;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.status.AdStatusManager;
import com.bytedance.sdk.openadsdk.multipro.CrossProcessProvider;
import com.bytedance.sdk.openadsdk.multipro.e;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;

public class AdStatusProvider implements CrossProcessProvider {
    private Context context;

    /**
     * Returns null when no context is set or getting the resolver throws, so callers must check
     * the result before use.
     */
    private static ContentResolver getResolver() {
        try {
            if (AppContext.getContext() != null) {
                return AppContext.getContext().getContentResolver();
            }
        } catch (Throwable e) {
        }
        return null;
    }

    public static boolean isFlagSet(String code) {
        if (AppContext.getContext() == null) {
            return false;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver != null) {
                String status = resolver.getType(
                        Uri.parse(buildBaseUri() + StringDecryptor.decrypt("")
                                + StringDecryptor.decrypt("") + code));
                // True only when the reply equals the positive constant. A null reply, a different
                // string or any exception counts as not set.
                return StringDecryptor.decrypt("").equals(status);
            }
        } catch (Throwable e) {
        }
        return false;
    }

    public static boolean isReady() {
        if (AppContext.getContext() == null) {
            return false;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver != null) {
                String status = resolver.getType(Uri.parse(buildBaseUri() + StringDecryptor.decrypt("")));
                return StringDecryptor.decrypt("").equals(status);
            }
        } catch (Throwable e) {
        }
        return false;
    }

    public static String getStatus() {
        if (AppContext.getContext() == null) {
            return null;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver != null) {
                return resolver.getType(Uri.parse(buildBaseUri() + StringDecryptor.decrypt("")));
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Every client URI starts with this base: e.b followed by three constants.
     */
    private static String buildBaseUri() {
        return e.b + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("");
    }

    @Override
    public void attach(Context context) {
        this.context = context;
    }

    @Override
    public String getPathPrefix() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public String handleUri(Uri uri) {
        LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + uri);
        
        String path = uri.getPath();
        // The route is the element at index 2 after splitting the path. A shorter path throws
        // ArrayIndexOutOfBoundsException, which this method does not catch.
        String subPath = path.split(StringDecryptor.decrypt(""))[2];
        
        if (StringDecryptor.decrypt("").equals(subPath)) {
            String code = uri.getQueryParameter(StringDecryptor.decrypt(""));
            boolean isSet = AdStatusManager.getInstance().isFlagSet(code);
            // The boolean is encoded as one of two constants, and isFlagSet and isReady compare
            // against one of them to rebuild it.
            return isSet ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");
        } else if (StringDecryptor.decrypt("").equals(subPath)) {
            boolean ready = AdStatusManager.getInstance().isReady();
            return ready ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");
        } else if (StringDecryptor.decrypt("").equals(subPath)) {
            // Returned as is, so the client sees AdStatusManager's string, or null when it gives
            // none.
            return AdStatusManager.getInstance().getStatus();
        }
        
        // Unknown routes return null, which reads as false in isFlagSet and isReady.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Data flows only through getType. The row operations here change nothing and report zero
        // rows or null.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public void onCreate() {
    }
}
