// Stand-in for the logger of Pangle's adnet layer (com.bytedance.sdk.adnet.d.d, a Volley fork no registry serves):
// debug and error lines to the Android log, and the level switch its host sets.
package com.bytedance.sdk.adnet.d;

import android.util.Log;

public final class d {
    public enum a { a }

    private static a level;

    private d() {
    }

    public static void caz(a mode) {
        level = mode;
    }

    public static void cay(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void caz(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
