package cn.jiguang.connect;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import cn.jiguang.action2.CoreEvents;
import cn.jiguang.alarm.CodedException;
import cn.jiguang.alarm.HeartbeatManager2;
import cn.jiguang.device4.DeviceInfo;
import cn.jiguang.device4.DeviceInfo2;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.device3.IoUtils;
import cn.jiguang.init.SdkInitializer;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;
import cn.jiguang.connection.TcpSocket;
import cn.jiguang.connection.TcpSocketImpl;

public final class SocketReader implements Runnable {
    static {
      CoreEvents.reportTag(app.telemetry.StringDecryptor.decode(""));
    }

    private Context context;
    public boolean stopped;
    private TcpSocket connection;
    private ExecutorService executor;

    public SocketReader(Context context) {
        this.context = context;
        this.connection = new TcpSocketImpl(8128, 20);
    }

    /**
     * 主要的初始化流程，包括选择地址建立连接和注册
     *
     * @return 是否初始化成功
     */
    private boolean initialize(Context context) {
        Logger2.debug(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode(""));
        SdkInitializer.prepare(context);
        final NetProbe netProbe = NetProbe.getInstance(context);
        final AddressSelector addressSelector = new AddressSelector(netProbe);
        try {
            connection = addressSelector.connect(this);
        } catch (Exception e) {
            closeConnection();
            Logger2.warn(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode("") + e);
            return false;
        }

        if (!connectWithRetry(2)) {
            Logger2.warn(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode(""));
            return false;
        }

        return true;
    }

    private boolean connectWithRetry(int retry) {
        while (!stopped) {
            if (retry <= 0) {
                Logger2.debugPublic(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode(""));
                clearState();
                closeConnection();
                return false;
            } else {
              Logger2.debug(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode("") + retry);
            }

            boolean initApp = true;
            if (!DeviceInfo2.isAvailable(context)
                    || TextUtils.isEmpty(DeviceInfo.getPassword(context))) {
                int error = DeviceRegistrar.reportAppStatus(context, connection);
                if (error != 0) {
                    Bundle data = new Bundle();
                    data.putInt(app.telemetry.StringDecryptor.decode(""), error);
                    HeartbeatManager2.getInstance().runAction(context, app.telemetry.StringDecryptor.decode(""), data);
                    clearState();
                    closeConnection();
                    initApp = false;
                } else {
                    HeartbeatManager2.getInstance().runAction(context, app.telemetry.StringDecryptor.decode(""), null);
                }
            }
            if (!initApp) {
                return false;
            }

            int error = DeviceRegistrar.registerDevice(context, connection);
            if (error < 0) {
                closeConnection();
                return false;
            } else if (error > 0) {
                clearState();
                switch (error) {
                    case 108: {
                        CoreEvents.reportStart(context);
                        retry --;
                        continue;
                    }
                    default: {
                        Logger2.verbose(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode("") + error);
                        Bundle data = new Bundle();
                        data.putInt(app.telemetry.StringDecryptor.decode(""), error);
                        HeartbeatManager2.getInstance().runAction(context, app.telemetry.StringDecryptor.decode(""), data);
                        return false;
                    }
                }
            } else {
                HeartbeatManager2.getInstance().runAction(context, app.telemetry.StringDecryptor.decode(""), null);
                return true;
            }
        }
        return false;
    }


    private void closeConnection() {
        Logger2.debugPublic(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode(""));
        IoUtils.closeQuietly(connection);
        HeartbeatManager2.getInstance().runAction(context, app.telemetry.StringDecryptor.decode(""), null);
    }

    private void clearState() {
        SpHelper.putValues(context, (PrefEntry<String>) PrefEntry.stringEncryptedWithFlagB(true).withValue(null),
                (PrefEntry<String>) PrefEntry.stringEncryptedWithFlagB(false).withValue(null));
    }

    public synchronized void start() {
        this.executor = Executors.newSingleThreadExecutor();
        try {
            executor.execute(this);
        } catch (Throwable e) {
            Logger2.warnPublic(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode("") + e);
        }
    }

    public synchronized void stop() {
        Logger2.debugPublic(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode(""));
        IoUtils.closeQuietly(connection);
        stopped = true;
        if (executor != null) {
            try {
                executor.shutdown();
                if (!executor.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                    executor.shutdownNow();
                    if (!executor.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                        Logger2.verbose(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode(""));
                    }
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
                Logger2.verbose(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode(""));
                Thread.currentThread().interrupt();
            } catch (Throwable e) {
                Logger2.warn(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode("") + e);
            }
        }
    }

    public TcpSocket getConnection() {
        return connection;
    }

    @Override
    public void run() {
        Logger2.infoPublic(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode("") + Thread.currentThread().getId());
        try {
            if (!initialize(context)) {
                Logger2.debugPublic(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode(""));
                return;
            }

            while (!stopped) {
                Logger2.debugPublic(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode(""));
                final ByteBuffer buffer;
                try {
                  buffer = connection.receive(0);
                } catch (CodedException e) {
                  Logger2.warn(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode("") + e + app.telemetry.StringDecryptor.decode(""));
                  break;
                }
                DataPacket packet = new DataPacket(context, buffer.array());
                CoreEvents.postNamedRunnable(app.telemetry.StringDecryptor.decode(""), packet);
                Logger2.debugPublic(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode("") + buffer.array().length + app.telemetry.StringDecryptor.decode("") + DeviceUtils.getPackageName2(context));
            }
        } catch (Throwable e) {
            Logger2.errorAndRethrow(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode(""), e);
        }

        if (stopped) {
            Logger2.debugPublic(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode(""));
        }
        closeConnection();
    }
}
