/*
 * Handles a notification click. It converts the item into a UPSNotificationMessage and acts only
 * when the request id equals this app's package name: it cancels the app's notification, sends a
 * 1030 report, then dispatches on the skip type. Type 1 brings the app to the front through
 * BringToFrontTask, 2 opens a URI with one of two accepted prefixes, 3 only posts a custom-action
 * callback, and 4 starts an activity from an intent URI confined to this package. Each type posts
 * its matching callback to TaskExecutor, except when type 4 rejects its target; any other type is
 * logged and dropped. The static addExtras puts the message params onto launched intents, here and
 * in BringToFrontTask.
 */
package com.vivo.push.command2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.TaskExecutor;
import com.vivo.push.command.ErrorReportCommand;
import com.vivo.push.command.NotificationMessageCommand;
import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.util.AppInfoUtils;
import com.vivo.push.util.LogUtil2;
import com.vivo.push.util.MessageConverter;
import com.vivo.push.util.NotifyAdapterUtil;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.StringDecryptor;

/**
 * 跳转页面
 */
final class SkipActionCommand extends SignedTask {

    SkipActionCommand(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void process(PushCommand pushCommand) {
        final NotificationMessageCommand notificationMessageCommand = (NotificationMessageCommand) pushCommand;
        InsideNotificationItem notificationItem = notificationMessageCommand.getNotificationItem();
        // With no item, nothing is cancelled, reported or opened.
        if (notificationItem == null) {
            com.vivo.push.util.LogUtil2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }
        final UPSNotificationMessage convert = MessageConverter.toNotificationMessage(notificationItem);
        String requestId = notificationMessageCommand.getRequestId();
        // When the request id differs, only the final else branch runs, and it just logs the
        // message.
        boolean equals = context.getPackageName().equals(requestId);
        if (equals) {
            NotifyAdapterUtil.cancelNotify(context);
        }
        if (equals) {
            ErrorReportCommand errorReportCommand = new ErrorReportCommand(1030L);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            hashMap.put(StringDecryptor.decrypt(""), String.valueOf(notificationMessageCommand.getMsgId()));
            hashMap.put(StringDecryptor.decrypt(""), context.getPackageName());
            String appName = AppInfoUtils.getAppName(context, context.getPackageName());
            if (!TextUtils.isEmpty(appName)) {
                hashMap.put(StringDecryptor.decrypt(""), appName);
            }
            errorReportCommand.setExtras(hashMap);
            PushManager.getInstance().sendCommand(errorReportCommand);
            com.vivo.push.util.LogUtil2.d(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(convert.getSkipType()).append(StringDecryptor.decrypt("")).toString());
            int skipType = convert.getSkipType();
            // The nested ifs act as a switch: 1 takes the outermost else, 2 the next, 3 the next,
            // 4 falls through to the intent-URI code, and any other value logs and returns without
            // a callback.
            if (skipType != 1) {
                if (skipType != 2) {
                    if (skipType != 3) {
                        if (skipType != 4) {
                            com.vivo.push.util.LogUtil2.e(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(convert.getSkipType()).toString());
                            return;
                        }
                        String skipContent = convert.getSkipContent();
                        try {
                            Intent parseUri = Intent.parseUri(skipContent, 1);
                            // Both the explicit package and the component's package must be empty
                            // or equal to this app. Any other target is logged and returns before
                            // OpenIntentCallback is posted.
                            if (TextUtils.isEmpty(parseUri.getPackage()) || context.getPackageName().equals(parseUri.getPackage())) {
                                String packageName = parseUri.getComponent() == null ? null : parseUri.getComponent().getPackageName();
                                if (TextUtils.isEmpty(packageName) || context.getPackageName().equals(packageName)) {
                                    // The package is forced to this app so that an implicit intent
                                    // resolves only inside it.
                                    parseUri.setPackage(context.getPackageName());
                                    parseUri.addFlags(268435456);
                                    Intent addExtras = addExtras(parseUri, convert.getParams());
                                    context.startActivity(addExtras);
                                } else {
                                    LogUtil2.e(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(context.getPackageName()).append(StringDecryptor.decrypt("")).append(parseUri.getPackage()).toString());
                                    return;
                                }
                            } else {
                                LogUtil2.e(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(context.getPackageName()).append(StringDecryptor.decrypt("")).append(parseUri.getPackage()).toString());
                                return;
                            }
                        } catch (Exception e) {
                            // Parse or start failures are only logged, and OpenIntentCallback is
                            // still posted afterwards.
                            com.vivo.push.util.LogUtil2.e(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(skipContent).toString(), e);
                        }
                        OpenIntentCallback openIntentCallback = new OpenIntentCallback(this, convert);
                        TaskExecutor.post(openIntentCallback);
                    } else {
                        CustomActionCallback customActionCallback = new CustomActionCallback(this, convert);
                        TaskExecutor.post(customActionCallback);
                    }
                } else {
                    String skipContent2 = convert.getSkipContent();
                    // Content that starts with neither prefix is not launched, but OpenUriCallback
                    // is still posted.
                    boolean hasPrefix = skipContent2.startsWith(StringDecryptor.decrypt(""));
                    if (!hasPrefix) {
                        hasPrefix = skipContent2.startsWith(StringDecryptor.decrypt(""));
                    }
                    if (hasPrefix) {
                        Uri uri = Uri.parse(skipContent2);
                        Intent intent = new Intent(StringDecryptor.decrypt(""), uri);
                        intent.setFlags(268435456);
                        Intent addExtras2 = addExtras(intent, convert.getParams());
                        // A failed start is logged with the URI, and the callback is still posted.
                        try {
                            context.startActivity(addExtras2);
                        } catch (Exception e2) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(StringDecryptor.decrypt(""));
                            sb.append(uri);
                            com.vivo.push.util.LogUtil2.e(StringDecryptor.decrypt(""), sb.toString());
                        }
                    } else {
                        com.vivo.push.util.LogUtil2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    }
                    OpenUriCallback openUriCallback = new OpenUriCallback(this, convert);
                    TaskExecutor.post(openUriCallback);
                }
            } else {
                Context context = this.context;
                Map<String, String> params = convert.getParams();
                // BringToFrontTask runs on a plain new thread, and OpenAppCallback is posted at
                // once without waiting for the launch.
                new Thread(new BringToFrontTask(this, context, params)).start();
                OpenAppCallback openAppCallback = new OpenAppCallback(this, convert);
                TaskExecutor.post(openAppCallback);
            }
        } else {
            com.vivo.push.util.LogUtil2.e(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(convert).append(StringDecryptor.decrypt("")).append(equals).toString());
        }
    }

    /**
     * Adds extras to the given intent and returns that same intent. A null map leaves it
     * unchanged, entries with null keys are skipped, and null values are passed on. For example,
     * {"a":"1", null:"2"} adds only a=1.
     */
    static Intent addExtras(Intent intent, Map<String, String> map) {
        if (!(map == null || map.entrySet() == null)) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (!(entry == null || entry.getKey() == null)) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
        }
        return intent;
    }
}
