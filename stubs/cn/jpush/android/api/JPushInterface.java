// Stand-in for JPush's public entry (cn.jpush.android.api.JPushInterface), which no registry serves.
// init hands the app to the core (JCoreManager) and reads the app key as JPush does; with no connection to
// JPush's servers nothing is registered, and no push arrives unless something on this machine sends one.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.internal.JConstants;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    /** JPush's result codes for tag, alias and phone-number requests (as its documentation lists them). */
    public static class ErrorCode {
        public static final int NULL_TAGANDALIAS = 6001;
        public static final int TIMEOUT = 6002;
        public static final int INVALID_ALIAS = 6003;
        public static final int TOO_LONG_ALIAS = 6004;
        public static final int INVALID_TAGS = 6005;
        public static final int TOO_LONG_TAGS = 6006;
        public static final int TOO_MANY_TAGS = 6007;
        public static final int TOO_LONG_TAGALIAS = 6008;
        public static final int UNKNOWN_ERROR = 6009;
        public static final int INVOKE_TOO_SOON = 6011;
        public static final int PUSH_STOPED = 6012;
        public static final int INCORRECT_TIME = 6013;
        public static final int ERROR_CODE_TOO_BUSY = 6014;
        public static final int ERROR_CODE_BLACKLIST = 6015;
        public static final int ERROR_CODE_INVALIDUSER = 6016;
        public static final int ERROR_CODE_INVALIDREQ = 6017;
        public static final int ERROR_CODE_TOO_MANY_TAGS = 6018;
        public static final int ERROR_CODE_GET_FAILED = 6019;
        public static final int ERROR_CODE_SERVER_UNAVAILABLE = 6020;
        public static final int ERROR_CODE_TAG_OPERATORING = 6021;
        public static final int ERROR_CODE_ALIAS_OPERATORING = 6022;
        public static final int ERROR_CODE_INVALID_MOBILENUMBER = 6023;
        public static final int ERROR_CODE_ALIAS_LIMIT = 6027;
    }

    public static void setDebugMode(boolean debug) {
        JConstants.DEBUG_MODE = debug;
    }

    public static void init(Context context) {
        if (JConstants.isCallInit.getAndSet(true)) {
            return;
        }
        JCoreManager.init(context);
        JPushConstants.getAppContext(context);
        Logger.d(TAG, "init, app key:", JCoreHelper.getAppKey(context));
    }

    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    /** Opening a notification is reported to the channel's server; none can be reached here. */
    public static void reportNotificationOpened(Context context, String msgId, byte platform) {
        Logger.d(TAG, "opened, not reported:", msgId, platform);
    }
}
