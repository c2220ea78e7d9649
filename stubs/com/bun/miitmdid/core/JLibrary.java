// Stand-in for the MSA OAID SDK's loader (com.bun.miitmdid.core.JLibrary), which no file declares and no registry
// serves: the real one loads the SDK's native part; here there is none, so it only records the app's context.
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {

    static Context context;

    private JLibrary() {
    }

    public static void InitEntry(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
