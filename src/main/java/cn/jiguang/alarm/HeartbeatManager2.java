package cn.jiguang.alarm;

import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import cn.jiguang.action2.CoreEvents;
import cn.jiguang.appinfo.ComponentChecker;
import cn.jiguang.connect.DeviceRegistrar;
import cn.jiguang.connect.SocketReader;
import cn.jiguang.device4.DeviceInfo;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.LogPrinter;
import cn.jiguang.log.Logger2;
import cn.jiguang.packet.PacketBuilder;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;
import cn.jiguang.scheduler.DelayedTask;
import cn.jiguang.scheduler.DelayedTaskManager;
import cn.jiguang.tasks.ConnectionTaskRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import app.telemetry.StringDecryptor;

public final class HeartbeatManager2 {
    private static final Object lock = new Object();
    private static volatile HeartbeatManager2 instance;
    Context context;
    SocketReader connection;
    int pendingCode;
    int errorCode;
    boolean running;
    int retryCount = 0;
    private boolean initialized = false;
    private long lastActiveTime;
    int failCount = 0;
    private boolean enabled = true;
    final AtomicBoolean sending = new AtomicBoolean(false);
    DelayedTask messageHandler = new HeartbeatMessageHandler(this);

    private HeartbeatManager2() {
    }

    public static HeartbeatManager2 getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HeartbeatManager2();
                }
            }
        }
        return instance;
    }

    private synchronized void init(Context context) {
        if (this.initialized) {
            return;
        }
        if (context == null) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        this.context = context.getApplicationContext();
        CoreEvents.reportTag(StringDecryptor.decode(""));
        DelayedTaskManager.getInstance().init(this.context);
        HeartbeatManager.getInstance().checkHeartbeat(context, true);
        this.initialized = true;
    }

    // Clears the stopped flag and reconnects when no connection is open.
    void resume(Context context) {
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        SpHelper.putValues(context, new PrefEntry[]{PrefEntry.booleanFalse().withValue(false)});
        if (this.running) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else if (this.connection == null) {
            connect();
        } else {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    void onError(int code) {
        this.errorCode = code;
        if (code == 1012) {
            DeviceRegistrar.clearCachedValues(this.context);
        }
        closeConnection();
    }

    // Sets the stopped flag and closes the connection.
    void stop(Context context) {
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        if (SpHelper.getValue(context, PrefEntry.booleanFalse()).booleanValue()) {
            Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        ActionDispatcher.getInstance();
        if (!ActionDispatcher.checkAllActions(0)) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        SpHelper.putValues(context, new PrefEntry[]{PrefEntry.booleanFalse().withValue(true)});
        closeConnection();
    }

    // Always resets the error code to 0, whatever value is passed.
    int resetErrorCode(int code) {
        this.errorCode = 0;
        return 0;
    }

    // Skips the heartbeat when the last one is less than 18 seconds old, unless the bundle forces it.
    final void sendHeartbeat(Bundle bundle) {
        if (this.sending.get()) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        boolean recentlyActive;
        if (bundle != null) {
            recentlyActive = bundle.getBoolean(StringDecryptor.decode(""), false);
        } else {
            recentlyActive = false;
        }
        if (recentlyActive || System.currentTimeMillis() - this.lastActiveTime >= 18000L) {
            Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            DelayedTaskManager.getInstance().cancel(1005);
            if (this.running) {
                this.sending.set(true);
                DelayedTaskManager.getInstance().cancel(1022);
                long seq = DeviceRegistrar.nextSequence(this.context);
                long tcpSession = DeviceInfo.getUid(this.context);
                Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(tcpSession).append(StringDecryptor.decode("")).toString());
                byte[] heartbeat = PacketBuilder.buildHeartbeatPacket(seq, JConstants.tcpSessionId, tcpSession, (short) 1);
                byte[] encrypted = PacketBuilder.encryptPacket(this.context, heartbeat);
                if (encrypted != null) {
                    this.connection.getConnection().send(encrypted);
                } else {
                    Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
                DelayedTaskManager.getInstance().reschedule(1022, 10000L, this.messageHandler);
                return;
            }
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    // Clears the enabled flag and closes the connection.
    void disable(Context context) {
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        if (!SpHelper.getValue(context, PrefEntry.booleanTrueAlt()).booleanValue()) {
            Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        ActionDispatcher.getInstance();
        if (!ActionDispatcher.checkAllActions(0)) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        SpHelper.putValues(context, new PrefEntry[]{PrefEntry.booleanTrueAlt().withValue(false)});
        closeConnection();
    }

    void onDisconnected() {
        Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
        if (this.running) {
            this.running = false;
            ActionDispatcher.getInstance().onEvent(this.context, -1, -1, StringDecryptor.decode(""));
        }
        if (this.connection == null && SpHelper.getValue(this.context, PrefEntry.booleanFalse()).booleanValue()) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        this.failCount = 0;
        closeConnection();
        scheduleRetry();
        this.retryCount++;
    }

    void onConnected() {
        Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
        if (!this.running) {
            this.running = true;
            ActionDispatcher.getInstance().onEvent(this.context, 1, 0, StringDecryptor.decode(""));
        }
        resetState();
        this.retryCount = 0;
        this.failCount = 0;
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecryptor.decode(""), true);
        cn.jiguang.bootstrap.Launcher.dispatchAction(this.context, StringDecryptor.decode(""), bundle);
        if (canConnect()) {
            DelayedTaskManager.getInstance().reschedule(2000, 2000L, this.messageHandler);
            ConnectionTaskRunner.getInstance().onConnected(this.context);
            ConnectedNotifier.getInstance().onConnected(this.context);
            HeartbeatManager.getInstance().checkHeartbeat(this.context, true);
        }
    }

    final boolean canConnect() {
        if (ComponentChecker.getInstance().hasEither()) {
            return true;
        }
        if (DispatchCache.getInstance().hasPending(this.context)) {
            return true;
        }
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        this.enabled = false;
        closeConnection();
        return false;
    }

    final void closeConnection() {
        if (this.connection != null) {
            this.connection.stop();
            this.connection = null;
            return;
        }
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    // Retries the heartbeat once while connected, otherwise reconnects.
    void onHeartbeatTimeout() {
        this.sending.set(false);
        this.failCount++;
        Logger2.debugPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(this.failCount).toString());
        String message = StringDecryptor.decode("");
        String detail = StringDecryptor.decode("");
        LogPrinter.print(StringDecryptor.decode(""), message, false, 2, detail);
        if (this.connection != null && !this.running) {
            Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        if (this.running && this.failCount <= 1) {
            Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            DelayedTaskManager.getInstance().reschedule(1005, 5000L, this.messageHandler);
            return;
        }
        closeConnection();
        scheduleRetry();
    }

    final void scheduleRetry() {
        Logger2.debugPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(this.retryCount).toString());
        if (!DeviceUtils.isNetworkConnected(this.context.getApplicationContext())) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        if (this.pendingCode > 0) {
            Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(this.pendingCode).toString());
            return;
        }
        int plugged = DeviceUtils.getBatteryPlugged(this.context.getApplicationContext());
        int interval = (int) (Math.pow(2.0d, (double) this.retryCount) * 3.0d * 1000.0d);
        int heartbeatInterval = JConstants.DEFAULT_HEARTBEAT_INTERVAL;
        int maxInterval = (heartbeatInterval * 1000) / 2;
        if (interval > maxInterval) {
            interval = maxInterval;
        }
        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(this.retryCount).append(StringDecryptor.decode("")).append(plugged).append(StringDecryptor.decode("")).append(heartbeatInterval).append(StringDecryptor.decode("")).append(interval).toString());
        if (plugged == 1) {
            if (this.retryCount >= 30) {
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
        } else if (this.retryCount >= 5) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        if (DelayedTaskManager.getInstance().hasPending(1011)) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else {
            DelayedTaskManager.getInstance().reschedule(1011, interval, this.messageHandler);
        }
    }

    void notifyStatusChanged() {
        Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
        ActionDispatcher.getInstance().onEvent(this.context, 19, 0, StringDecryptor.decode(""));
    }

    final synchronized void connect() {
        Logger2.debugPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(Process.myPid()).toString());
        if (!this.enabled) {
            Logger2.infoPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else if (!DeviceUtils.isNetworkConnected(this.context.getApplicationContext())) {
            Logger2.infoPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else if (SpHelper.getValue(this.context, PrefEntry.booleanFalse()).booleanValue()) {
            Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else if (!SpHelper.getValue(this.context, PrefEntry.booleanTrueAlt()).booleanValue()) {
            Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else if (this.pendingCode == 1005 || this.pendingCode == 1006 || this.pendingCode == 1008 || this.pendingCode == 1009) {
            Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(this.pendingCode).toString());
            ActionDispatcher.getInstance().onEvent(this.context, 2002, this.pendingCode, "");
        } else if (this.errorCode == 102) {
            Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else if (this.connection != null) {
            Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else {
            this.connection = new SocketReader(this.context.getApplicationContext());
            this.connection.start();
        }
    }

    public final void runAction(Context context, String action, Bundle bundle) {
        init(context);
        CoreEvents.postNamedRunnable(StringDecryptor.decode(""), new ActionRunnable(this, context, action, bundle));
    }

    public final void handleWakeup(Bundle bundle) {
        if (SpHelper.getValue(this.context, PrefEntry.booleanFalse()).booleanValue()) {
            Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        boolean recentlyActive = true;
        long delay = 0;
        if (bundle != null) {
            recentlyActive = bundle.getBoolean(StringDecryptor.decode(""), true);
            delay = bundle.getLong(StringDecryptor.decode(""), 0);
        }
        if (this.connection == null) {
            connect();
            return;
        }
        if (delay <= 0) {
            sendHeartbeat(bundle);
        } else {
            if (recentlyActive) {
                DelayedTaskManager.getInstance().cancel(1005);
                DelayedTaskManager.getInstance().cancel(1004);
            }
            DelayedTaskManager.getInstance().reschedule(recentlyActive ? 1004 : 1005, delay, this.messageHandler);
        }
        Logger2.info(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(recentlyActive).append(StringDecryptor.decode("")).append(delay).toString());
    }

    public final void resetState() {
        DelayedTaskManager.getInstance().cancel(1022);
        this.lastActiveTime = System.currentTimeMillis();
        this.failCount = 0;
        this.sending.set(false);
        Logger2.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    public final void handleResult(Bundle bundle) {
        if (SpHelper.getValue(this.context, PrefEntry.booleanFalse()).booleanValue()) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        DelayedTaskManager.getInstance().cancel(1006);
        DelayedTaskManager.getInstance().cancel(1007);
        if (bundle.getBoolean(StringDecryptor.decode(""), false)) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            if (this.connection == null) {
                connect();
            } else {
                DelayedTaskManager.getInstance().reschedule(1006, 3000, this.messageHandler);
            }
        } else {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            DelayedTaskManager.getInstance().reschedule(1007, 3000, this.messageHandler);
        }
    }

    public final SocketReader getConnection() {
        return this.connection;
    }

    public final boolean isRunning() {
        return this.running;
    }
}
