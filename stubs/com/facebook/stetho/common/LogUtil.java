// Stand-in for Stetho's LogUtil (com.facebook.stetho:stetho), which the registry here does not serve:
// its debug line goes to the Android log as Stetho's does.
package com.facebook.stetho.common;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
