/*
 * Turns a raw third-party push message into a PushPayload, then either shows it as a notification
 * or opens an activity for it. dispatchPush is the entry point: it checks the input, parses the
 * payload, stamps the platform byte and routes to displayNotification or displayOrLaunch. Both
 * routes store the notification id on the payload before handing it to NotificationHelper2, and on
 * the notification branch they report a stats event with the raw content as the meta message.
 */
package cn.jpush.android.thirdpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.helper.NotifyStatsReporter;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.notification.NotificationHelper2;
import cn.jpush.android.pushdata.PushPayload;

import app.telemetry.StringDecryptor;

public class NotificationLauncher {

    private static final String TAG = StringDecryptor.decode("");

    /**
     * Parsing is delegated to PushPayload.fromPayload, and dispatchPush treats a null result as an
     * unusable message and stops.
     */
    public static PushPayload createPushEntity(Context context, String msgType, String contnet) {
        return PushPayload.fromPayload(context, msgType, contnet);
    }

    private static void launchActivity(Context context, PushPayload pushEntity) {
        Intent intent = null;
        // richType 2 selects the pop-window intent, and every other value goes to the push
        // activity intent.
        if (2 == pushEntity.richType){
            intent = NotificationHelper2.buildPopWinIntent(context,
                StringDecryptor.decode(""),
                pushEntity);
        }else{
            intent = NotificationHelper2.buildPushActivityIntent(context,
                StringDecryptor.decode(""), pushEntity);
        }
        // A null intent from either builder means nothing is launched, and this path reports no
        // stats event.
        if (intent != null) {
            // The activity is started from the application context, which is not an activity, so
            // Android requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }
    }

    //直接显示通知
    private static void displayNotification(Context context, PushPayload pushEntity, String metaMsg, int notificationId) {
        Logger.v(TAG, StringDecryptor.decode(""));
        pushEntity.notificationId = notificationId;
        NotificationHelper2.sendNotificationAction(context, StringDecryptor.decode(""), pushEntity, (Intent) null);
        // Event code 1018 here differs from the 1000 used in displayOrLaunch, so the two display
        // paths are reported apart.
        NotifyStatsReporter.reportEvent(pushEntity.msgId, metaMsg, pushEntity.platform, 1018, context);
    }

    public static void dispatchPush(Context context,
                                    String msgType, String contnet, int notificationId,byte platform, boolean isDisplayOrLaunch) {

        if (context == null) {
            Logger.ww(TAG, StringDecryptor.decode(""));
            return;
        }
        if (TextUtils.isEmpty(msgType)) {
            Logger.ww(TAG, StringDecryptor.decode(""));
            return;
        }
        Logger.v(TAG, StringDecryptor.decode(""
        )
                + msgType);

        PushPayload pushPayload = createPushEntity(context, msgType, contnet);
        Logger.v(TAG, StringDecryptor.decode(""
        )
                + pushPayload);
        // The payload is logged before this check, so a failed parse still shows in the verbose
        // log as null.
        if (pushPayload == null) {
            Logger.ww(TAG, StringDecryptor.decode(""));
            return;
        }
        // A payload without msgId is dropped, since msgId is the key of the stats events sent
        // later.
        if (TextUtils.isEmpty(pushPayload.msgId)) {
            Logger.ww(TAG, StringDecryptor.decode(""));
            return;
        }

        // This must be set after parsing and before routing, because both display paths read
        // pushEntity.platform when they report.
        pushPayload.platform = platform;
        if(isDisplayOrLaunch) {
            //普通通知直接显示，富媒体则启动页面
            displayOrLaunch(context, pushPayload, contnet, notificationId);
        }else {
            displayNotification(context, pushPayload, contnet, notificationId);
        }
    }

    //普通通知直接显示，富媒体则启动页面
    private static void displayOrLaunch(Context context, PushPayload pushEntity, String metaMsg, int notificationId) {
        Logger.v(TAG, StringDecryptor.decode(""));
        pushEntity.notificationId = notificationId;
        // Rich pushes are not reported here, and only the plain-notification branch sends event
        // 1000.
        if(!pushEntity.isRichPush) {
            NotificationHelper2.sendNotificationAction(context, StringDecryptor.decode(""), pushEntity, (Intent) null);
            NotifyStatsReporter.reportEvent(pushEntity.msgId, metaMsg, pushEntity.platform,1000,context);
        }else {
            launchActivity(context, pushEntity);
        }
    }
}
