// Stand-in for Pangle's cross-process provider part type (com.bytedance.sdk.openadsdk.multipro), which no registry
// serves: one part of the SDK's multi-process content provider, picked by its path prefix.
package com.bytedance.sdk.openadsdk.multipro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public interface CrossProcessProvider {
    void attach(Context context);

    String getPathPrefix();

    String handleUri(Uri uri);

    int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    int delete(Uri uri, String selection, String[] selectionArgs);

    Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    Uri insert(Uri uri, ContentValues values);

    void onCreate();
}
