// Stand-in for JPush core's set-up before it connects (cn.jiguang.init.SdkInitializer), which no registry serves:
// the modules it would prepare are not in this app, so it prepares nothing.
package cn.jiguang.init;

import android.content.Context;

public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void prepare(Context context) {
    }
}
