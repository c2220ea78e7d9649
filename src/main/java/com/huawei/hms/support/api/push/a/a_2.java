package com.huawei.hms.support.api.push.a;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.api.push.a.b.a;
import com.huawei.hms.support.api.push.jump.PushActionLauncher;
import com.huawei.hms.support.api.push.notification.PushTask;
import com.huawei.hms.support.api.push.util.PackageUtils;

import org.json.JSONArray;

import app.telemetry.StringDecryptor;

public class a_2 {
    public void a(Context context, Intent intent) {
        try {
            if (context == null || intent == null) {
                com.huawei.hms.support.log.a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            String action = intent.getAction();
            if (StringDecryptor.decode("").equals(action)
                    || StringDecryptor.decode("").equals(action)
                    || StringDecryptor.decode("").equals(action)) {
                // Both byte array extras are required to build the message
                if (!intent.hasExtra(StringDecryptor.decode(""))
                        || !intent.hasExtra(StringDecryptor.decode(""))) {
                    com.huawei.hms.support.log.a_2.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return;
                }
                byte[] messageData = intent.getByteArrayExtra(StringDecryptor.decode(""));
                byte[] messageExtra = intent.getByteArrayExtra(StringDecryptor.decode(""));
                if (messageData == null || messageExtra == null) {
                    com.huawei.hms.support.log.a_2.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return;
                }
                String operation = intent.hasExtra(StringDecryptor.decode("")) ? intent.getStringExtra(StringDecryptor.decode("")) : null;
                int notifyId = 0;
                if (intent.hasExtra(StringDecryptor.decode(""))) {
                    int id = intent.getIntExtra(StringDecryptor.decode(""), 0);
                    com.huawei.hms.support.log.a_2.b(StringDecryptor.decode(""), StringDecryptor.decode("") + id);
                    notifyId = id;
                }
                a(context, intent, messageData, messageExtra, operation, notifyId);
            }
        } catch (RuntimeException e) {
            com.huawei.hms.support.log.a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (Exception e) {
            com.huawei.hms.support.log.a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    private void a(Context context, Intent intent, byte[] messageData, byte[] messageExtra, String operation, int notifyId) {
        a pushMessage = new a(messageData, messageExtra);
        if (!pushMessage.b()) {
            com.huawei.hms.support.log.a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        com.huawei.hms.support.log.a_2.b(StringDecryptor.decode(""), StringDecryptor.decode("") + pushMessage.a() + StringDecryptor.decode("") + pushMessage.k() + StringDecryptor.decode("") + operation);
        // Without an operation the message itself is handled, otherwise the operation
        if (operation == null) {
            a(context, intent, pushMessage);
        } else {
            a(context, intent, operation, pushMessage, notifyId);
        }
    }

    private void a(Context context, Intent intent, a pushMessage) {
        com.huawei.hms.support.log.a_2.b(StringDecryptor.decode(""), StringDecryptor.decode("") + pushMessage.k());
        if (PushActionLauncher.isAllowedHost(pushMessage.k())) {
            long computeDelayMillis = PackageUtils.computeDelayMillis(pushMessage.h());
            if (computeDelayMillis == 0) {
                String extra = intent.getStringExtra(StringDecryptor.decode(""));
                new PushTask(context, pushMessage, extra).start();
                return;
            }
            com.huawei.hms.support.log.a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
            intent.setPackage(context.getPackageName());
            PackageUtils.scheduleAlarm(context, intent, computeDelayMillis);
        }
    }

    private void a(Context context, Intent intent, String operation, a pushMessage, int notifyId) {
        com.huawei.hms.support.log.a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
        if (!StringDecryptor.decode("").equals(operation)) {
            PackageUtils.cancelAlarm(context, intent);
        } else {
            PackageUtils.cancelNotification(context, notifyId);
        }
        if (StringDecryptor.decode("").equals(operation)) {
            new PushActionLauncher(context, pushMessage).launch();
            if (pushMessage.j() != null) {
                try {
                    JSONArray array = new JSONArray(pushMessage.j());
                    Intent broadcast = new Intent(StringDecryptor.decode(""));
                    broadcast.putExtra(StringDecryptor.decode(""), array.toString()).setPackage(pushMessage.i()).setFlags(32);
                    context.sendBroadcast(broadcast);
                } catch (Exception e) {
                    com.huawei.hms.support.log.a_2.d(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
                }
            }
        }
    }
}
