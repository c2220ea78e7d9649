// Stand-in for JPush's settings holder (cn.jpush.android.local.JPushConstants), which no registry serves:
// whether the vendor channels (Huawei, vivo ...) may carry JPush's messages, on unless the app turns them off; the app
// context; the app's message receiver (the one its manifest declares for JPush's RECEIVE_MESSAGE action), and an
// instance of it when it extends JPushMessageReceiver (the SDK then calls its callbacks directly).
package cn.jpush.android.local;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import cn.jiguang.internal.JConstants;
import cn.jpush.android.service.JPushMessageReceiver;

public final class JPushConstants {
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static boolean THIRD_ENABLE = true;
    public static Context mApplicationContext;
    private static JPushMessageReceiver messageReceiver;

    private JPushConstants() {
    }

    /** Whether the core holds its connection to JPush's server: never here, as no core connects. */
    public static boolean isTcpConnected() {
        return false;
    }

    public static Context getAppContext(Context context) {
        Context ctx = JConstants.getAppContext(context);
        if (ctx != null) {
            mApplicationContext = ctx;
        }
        return ctx;
    }

    /** The class name of the app's receiver for JPush's messages, or null when its manifest declares none. */
    public static String getMessageReceiverClass(Context context) {
        Context ctx = getAppContext(context);
        if (ctx == null) {
            return null;
        }
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(ctx.getPackageName());
        List<ResolveInfo> receivers = ctx.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (receivers == null || receivers.isEmpty()) {
            return null;
        }
        return receivers.get(0).activityInfo.name;
    }

    /** The app's message receiver when it extends JPushMessageReceiver, else null (then the SDK broadcasts to it). */
    public static synchronized JPushMessageReceiver getPushMessageReceiver(Context context) {
        String name = getMessageReceiverClass(context);
        if (name == null) {
            return null;
        }
        if (messageReceiver == null || !messageReceiver.getClass().getName().equals(name)) {
            try {
                Object receiver = Class.forName(name).getDeclaredConstructor().newInstance();
                messageReceiver = receiver instanceof JPushMessageReceiver ? (JPushMessageReceiver) receiver : null;
            } catch (Throwable e) {
                messageReceiver = null;
            }
        }
        return messageReceiver;
    }
}
