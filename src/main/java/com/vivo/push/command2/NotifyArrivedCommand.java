package com.vivo.push.command2;

import android.app.NotificationManager;
import android.os.Build;

import com.vivo.push.PushCommand;
import com.vivo.push.TaskExecutor;
import com.vivo.push.cache.ClientConfigManagerImpl;
import com.vivo.push.command.NameCommand;
import com.vivo.push.command.NotificationItemCommand;
import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.util.StatisticsUtil;

import java.util.HashMap;

import app.telemetry.StringDecryptor;

/**
 * 通知到达
 */
final class NotifyArrivedCommand extends SignedTask {

    NotifyArrivedCommand(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void process(PushCommand pushCommand) {
        boolean isEnablePush =
                ClientConfigManagerImpl.getInstance(context).isEnablePush();
        final NotificationItemCommand notificationItemCommand = (NotificationItemCommand) pushCommand;

        if (!com.vivo.push.util.PackageUtils.checkPackage(context, context.getPackageName())) {
            com.vivo.push.command.ErrorReportCommand errorReportCommand = new com.vivo.push.command.ErrorReportCommand(2101L);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(StringDecryptor.decrypt(""), String.valueOf(notificationItemCommand.getMsgId()));
            String appName = com.vivo.push.util.AppInfoUtils.getAppName(context, context.getPackageName());
            if (!android.text.TextUtils.isEmpty(appName)) {
                hashMap.put(StringDecryptor.decrypt(""), appName);
            }
            errorReportCommand.setExtras(hashMap);
            com.vivo.push.PushManager.getInstance().sendCommand(errorReportCommand);
            return;
        }
        NameCommand nameCommand = new NameCommand(String.valueOf(notificationItemCommand.getMsgId()));
        com.vivo.push.PushManager.getInstance().sendCommand(nameCommand);
        com.vivo.push.util.LogUtil2.d(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(context.getPackageName()).append(StringDecryptor.decrypt("")).append(isEnablePush).toString());
        if (!isEnablePush) {
            com.vivo.push.command.ErrorReportCommand errorReportCommand2 = new com.vivo.push.command.ErrorReportCommand(1020L);
            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put(StringDecryptor.decrypt(""), String.valueOf(notificationItemCommand.getMsgId()));
            String appName2 = com.vivo.push.util.AppInfoUtils.getAppName(context, context.getPackageName());
            if (!android.text.TextUtils.isEmpty(appName2)) {
                hashMap2.put(StringDecryptor.decrypt(""), appName2);
            }
            errorReportCommand2.setExtras(hashMap2);
            com.vivo.push.PushManager.getInstance().sendCommand(errorReportCommand2);
            return;
        }
        boolean shouldVerify = com.vivo.push.PushManager.getInstance().shouldVerifySignature();
        if (shouldVerify) {
            if (!verifySignature(com.vivo.push.util.AppInfoUtils.getPublicKey(context), notificationItemCommand.getItemJson(), notificationItemCommand.getSignature())) {
                com.vivo.push.command.ErrorReportCommand errorReportCommand3 = new com.vivo.push.command.ErrorReportCommand(1021L);
                HashMap<String, String> hashMap3 = new HashMap<>();
                hashMap3.put(StringDecryptor.decrypt(""), String.valueOf(notificationItemCommand.getMsgId()));
                String appName3 = com.vivo.push.util.AppInfoUtils.getAppName(context, context.getPackageName());
                if (!android.text.TextUtils.isEmpty(appName3)) {
                    hashMap3.put(StringDecryptor.decrypt(""), appName3);
                }
                errorReportCommand3.setExtras(hashMap3);
                com.vivo.push.PushManager.getInstance().sendCommand(errorReportCommand3);
                return;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(StringDecryptor.decrypt(""));
            if (notificationManager != null && !notificationManager.areNotificationsEnabled()) {
                com.vivo.push.util.LogUtil2.w(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(context.getPackageName()).append(StringDecryptor.decrypt("")).toString());
                com.vivo.push.util.LogUtil2.w(context, StringDecryptor.decrypt(""));
                com.vivo.push.command.ErrorReportCommand errorReportCommand4 = new com.vivo.push.command.ErrorReportCommand(2104L);
                HashMap<String, String> hashMap4 = new HashMap<>();
                hashMap4.put(StringDecryptor.decrypt(""), String.valueOf(notificationItemCommand.getMsgId()));
                String appName = com.vivo.push.util.AppInfoUtils.getAppName(context, context.getPackageName());
                if (!android.text.TextUtils.isEmpty(appName)) {
                    hashMap4.put(StringDecryptor.decrypt(""), appName);
                }
                errorReportCommand4.setExtras(hashMap4);
                com.vivo.push.PushManager.getInstance().sendCommand(errorReportCommand4);
                return;
            }
        }
        InsideNotificationItem notificationItem = notificationItemCommand.getNotificationItem();
        if (notificationItem != null) {
            int targetType = notificationItem.getTargetType();
            String tragetContent = notificationItem.getTragetContent();
            com.vivo.push.util.LogUtil2.d(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(targetType).append(StringDecryptor.decrypt("")).append(tragetContent).toString());
            PictureLoadTask pictureLoadTask = new PictureLoadTask(this, notificationItem, notificationItemCommand);
            TaskExecutor.post(pictureLoadTask);
        } else {
            com.vivo.push.util.LogUtil2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            com.vivo.push.util.LogUtil2.i(context, new StringBuilder(StringDecryptor.decrypt("")).append(notificationItemCommand.getMsgId()).toString());
            StatisticsUtil.report(context, notificationItemCommand.getMsgId(), 1027L);
        }
    }
}
