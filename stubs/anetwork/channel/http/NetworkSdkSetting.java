// Stand-in for Taobao's network SDK (anetwork.channel.http.NetworkSdkSetting), which no file declares and no registry serves: the SDK's setup.
package anetwork.channel.http;

import android.content.Context;
import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.entity.ENV;

public class NetworkSdkSetting {
    public static ENV CURRENT_ENV = ENV.ONLINE;
    private static volatile Context context;

    public static void init(Context ctx) {
        if (ctx != null && context == null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            GlobalAppRuntimeInfo.setContext(context);
        }
    }

    public static Context getContext() {
        return context;
    }
}
