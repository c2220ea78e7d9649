// Stand-in for Pangle's multi-process handler type (com.bytedance.sdk.openadsdk.multipro, no registry serves the SDK): what the SDK's provider
// hands each content call to.
package com.bytedance.sdk.openadsdk.multipro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public interface a_2 {
    void a(Context context);

    String a();

    Cursor a(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    String a(Uri uri);

    Uri a(Uri uri, ContentValues values);

    int a(Uri uri, String selection, String[] selectionArgs);

    int a(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    void b();
}
