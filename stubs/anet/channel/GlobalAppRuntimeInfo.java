// Stand-in for Taobao's network SDK (anet.channel.GlobalAppRuntimeInfo), which no file declares and no registry serves: the SDK's app context and state.
package anet.channel;

import android.content.Context;
import java.util.List;

public class GlobalAppRuntimeInfo {
    private static volatile Context context;
    private static volatile boolean background;
    private static volatile List<String> bucketInfo;

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isAppBackground() {
        return background;
    }

    public static List<String> getBucketInfo() {
        return bucketInfo;
    }

    public static boolean isTargetProcess() {
        return context != null;
    }
}
