package cn.jpush.android.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.push.asus.PushMessageReceiver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;
import app.telemetry.DeviceInfo;
import cn.jpush.android.logging.LogWriter;
import cn.jpush.android.logging.Logger2;
import cn.jpush.android.util2.AppUtils;
import cn.jpush.android.transport.PushTransport;
import cn.jpush.android.transport.ServiceChecker;
import cn.jpush.android.transport.ServiceTransport;

public final class PushCore {
    public static Context appContext;
    public static String packageName = null;
    public static boolean initialized = false;
    public static String serviceName = StringDecryptor.decode("");
    public static String defaultReceiver;
    private static String receiverClassName;
    static PushTransport transport;

    private static AtomicLong sequence = new AtomicLong(0);
    private static Boolean serviceAvailable;


    private static ExecutorService executor = Executors.newSingleThreadExecutor();


    public static long nextSequence() {
        long seq = sequence.incrementAndGet();
        if (seq == Long.MAX_VALUE) {
            sequence.set(0);
        }
        return seq;
    }


    public static void send(Context context, String cmd, long sequence, JSONObject data) {
        if (!initialize(context)) {
            return;
        }
        executor.execute(new SendTask(cmd, sequence, data));
    }

    // Binds the transport when needed, then sends the command with the package name and a sequence number.
    static void dispatch(String cmd, long sequence, JSONObject data) {
        PushTransport current = transport;
        if (current == null || !current.isBound()) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            PushTransport pending = transport;
            if (pending != null) {
                pending.bind();
            }
        }
        if (data == null) {
            data = new JSONObject();
        }
        try {
            data.put(StringDecryptor.decode(""), packageName);
            long seq = sequence <= 0L ? nextSequence() : sequence;
            data.put(StringDecryptor.decode(""), seq);
            String payload = data.toString();
            Logger2.trace(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + cmd + StringDecryptor.decode("") + payload);
            if (transport != null) {
                transport.transmit(cmd, payload);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean hasServiceDeclared(Context context) {
        return ServiceChecker.isServiceDeclared(context, serviceName);
    }

    public static String getReceiverClassName(Context context) {
        if (!TextUtils.isEmpty(receiverClassName)) {
            return receiverClassName;
        }
        try {
            Intent localIntent = new Intent();
            localIntent.setAction(StringDecryptor.decode(""));
            localIntent.setPackage(context.getPackageName());
            ComponentInfo announcers = AppUtils.findComponent(context, context.getPackageName(), PushMessageReceiver.class);
            if (null != announcers) {
                receiverClassName = announcers.name;
                LogWriter.writeLog(StringDecryptor.decode(""), StringDecryptor.decode(""), 4, new StringBuilder().append(StringDecryptor.decode("")).append(receiverClassName).append(StringDecryptor.decode("")).toString());
            }
        } catch (Throwable e) {
            Logger2.errorMessage(StringDecryptor.decode(""), new StringBuilder().append(StringDecryptor.decode("")).append(e.getMessage()).toString());
        }
        return receiverClassName;
    }

    private static boolean initialize(Context context) {
        if (serviceAvailable != null) {
            return serviceAvailable;
        }
        if (context == null) {
            Logger2.errorMessage(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return false;
        }
        // the service transport needs a supported device and the declared push service
        PushTransport t = null;
        if (!AppUtils.isSupportedManufacturer(context)) {
            Logger2.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } else if (ServiceChecker.isServiceDeclared(context, PushCore.serviceName)) {
            t = new ServiceTransport();
        } else {
            Logger2.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        }
        transport = t;
        if (transport == null) {
            Logger2.errorMessage(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            serviceAvailable = false;
        } else {
            appContext = context.getApplicationContext();
            packageName = appContext.getPackageName();
            DeviceInfo.collect(context);
            // create the default notification channel once on Android O and later
            try {
                NotificationManager nm =
                        (NotificationManager) context.getSystemService(StringDecryptor.decode(""));
                if (Build.VERSION.SDK_INT >= 26
                        && nm.getNotificationChannel(StringDecryptor.decode("")) == null) {
                    Logger2.debugMessage(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                    nm.createNotificationChannel(new NotificationChannel(
                            StringDecryptor.decode(""),
                            StringDecryptor.decode(""),
                            NotificationManager.IMPORTANCE_DEFAULT));
                }
            } catch (Throwable e) {
                Logger2.errorMessage(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + e.getMessage());
            }
            serviceAvailable = true;
        }
        return serviceAvailable;
    }
}
