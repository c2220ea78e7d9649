package cn.jiguang.alarm;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.telemetry.StringDecryptor;
import cn.jiguang.appinfo.AppInfoHelper;
import cn.jiguang.connect.DeviceRegistrar;
import cn.jiguang.device.ErrorMessages;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.device4.DeviceInfo;
import cn.jiguang.log.Logger2;
import cn.jiguang.packet.PacketBuilder;

final class ActionRunnable implements Runnable {
    final HeartbeatManager2 owner;
    private Context context;
    private String action;
    private Bundle extras;

    public ActionRunnable(HeartbeatManager2 manager, Context context, String action, Bundle extras) {
        this.owner = manager;
        this.context = context;
        this.action = action;
        this.extras = extras;
    }

    /**
     * Dispatches the action to its handler; any failure is logged.
     * <p>
     * 将动作分派给对应的处理逻辑，出错时记录日志。
     */
    @Override
    public final void run() {
        try {
            if (this.action.equals(StringDecryptor.decode(""))) {
                if (this.owner.connection != null) {
                    return;
                }
                this.owner.connect();
            } else if (this.action.equals(StringDecryptor.decode(""))
                    || this.action.equals(StringDecryptor.decode(""))
                    || this.action.equals(StringDecryptor.decode(""))) {
                if (this.owner.connection != null) {
                    if (this.owner.connection.getConnection() != null) {
                        byte[] payload = this.extras.getByteArray(StringDecryptor.decode(""));
                        int cmdCode = this.extras.getInt(StringDecryptor.decode(""), -1);
                        int param = this.extras.getInt(StringDecryptor.decode(""), -1);
                        long sendTime = this.extras.getLong(StringDecryptor.decode(""), -1L);
                        String actionName = this.extras.getString(StringDecryptor.decode(""));

                        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                                .append(cmdCode)
                                .append(StringDecryptor.decode(""))
                                .append(param)
                                .append(StringDecryptor.decode(""))
                                .append(sendTime)
                                .append(StringDecryptor.decode(""))
                                .append(payload.length)
                                .toString());

                        if (cmdCode < 0 || param < 0 || sendTime < 0) {
                            return;
                        }
                        if (!this.action.equals(StringDecryptor.decode(""))) {
                            long extraValue;
                            if (this.action.equals(StringDecryptor.decode(""))) {
                                extraValue = this.extras.getLong(StringDecryptor.decode(""), 0L);
                                if (extraValue == 0L) {
                                    Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                                    return;
                                }
                            } else {
                                extraValue = 0L;
                            }
                            byte[] dataPacket = PacketBuilder.buildDataPacket(this.context, cmdCode, param, sendTime, payload, extraValue);
                            HeartbeatManager2.getInstance().getConnection().getConnection().send(dataPacket);
                        } else {
                            SendCache.getInstance().submit(this.context, sendTime, cmdCode, param, payload, actionName);
                        }
                    }
                } else {
                    Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    this.owner.connect();
                }
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                if (this.extras != null) {
                    byte[] payload = this.extras.getByteArray(StringDecryptor.decode(""));
                    int cmdCode = this.extras.getInt(StringDecryptor.decode(""), -1);
                    int param = this.extras.getInt(StringDecryptor.decode(""), -1);
                    long sendTime = this.extras.getLong(StringDecryptor.decode(""), -1L);
                    String actionName = this.extras.getString(StringDecryptor.decode(""));
                    long timeout = this.extras.getLong(StringDecryptor.decode(""));

                    Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                            .append(cmdCode)
                            .append(StringDecryptor.decode(""))
                            .append(param)
                            .append(StringDecryptor.decode(""))
                            .append(sendTime)
                            .append(StringDecryptor.decode(""))
                            .append(payload.length)
                            .toString());

                    if (cmdCode < 0 || param < 0 || sendTime < 0 || TextUtils.isEmpty(actionName)) {
                        return;
                    }
                    SendCache.getInstance().submitWithTimeout(this.context, sendTime, cmdCode, param, payload, actionName, timeout);
                }
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                this.owner.onConnected();
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                Logger2.debugPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                        .append(DeviceInfo.getRegistrationId(this.context))
                        .toString());
                DeviceUtils.cancelNotification(this.context);
                ActionDispatcher.getInstance().onEvent(this.context, 0, 0, DeviceInfo.getRegistrationId(this.context));
                cn.jiguang.bootstrap.Launcher.dispatchAction(this.context, StringDecryptor.decode(""), null);
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                this.owner.onDisconnected();
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                this.owner.resume(this.context);
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                this.owner.stop(this.context);
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                HeartbeatManager.getInstance().checkHeartbeat(this.context, false);
                this.owner.handleWakeup(this.extras);
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
                if (this.extras != null) {
                    int errorCode = this.extras.getInt(StringDecryptor.decode(""), 0);
                    this.owner.pendingCode = errorCode;
                    String errorDetails = ErrorMessages.getMessage(errorCode);
                    Logger2.errorPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(errorCode).toString());
                    if (!TextUtils.isEmpty(errorDetails)) {
                        Logger2.warnPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(errorDetails).toString());
                    }
                    ActionDispatcher.getInstance().onEvent(this.context, 0, errorCode, errorDetails);
                    String appKey = AppInfoHelper.getAppKey(this.context);
                    switch (errorCode) {
                        case 11:
                            break;
                        case 10001:
                            DeviceUtils.showNotification(this.context, StringDecryptor.decode(""), 0xFFFFFFFF);
                            break;
                        case 1006:
                            DeviceUtils.showNotification(this.context, new StringBuilder(StringDecryptor.decode(""))
                                    .append(this.context.getPackageName())
                                    .append(StringDecryptor.decode(""))
                                    .toString(), 0xFFFFFFFF);
                            break;
                        case 1008:
                            DeviceUtils.showNotification(this.context, new StringBuilder(StringDecryptor.decode(""))
                                    .append(appKey)
                                    .append(StringDecryptor.decode(""))
                                    .toString(), 0xFFFFFFFF);
                            break;
                        case 1009:
                            DeviceUtils.showNotification(this.context, new StringBuilder(StringDecryptor.decode(""))
                                    .append(appKey)
                                    .append(StringDecryptor.decode(""))
                                    .toString(), 0xFFFFFFFF);
                            break;
                        case 1012:
                            DeviceRegistrar.clearCachedValues(this.context);
                            break;
                        case 1005:
                            DeviceUtils.showNotification(this.context, new StringBuilder(StringDecryptor.decode(""))
                                    .append(this.context.getPackageName())
                                    .append(StringDecryptor.decode(""))
                                    .append(appKey)
                                    .append(StringDecryptor.decode(""))
                                    .toString(), 0xFFFFFFFF);
                            break;
                        case 1007:
                            Logger2.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
                            break;
                        default:
                            Logger2.info(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(errorCode).toString());
                            break;
                    }
                }
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
                if (this.extras != null) {
                    int duration = this.extras.getInt(StringDecryptor.decode(""), 0);
                    this.owner.onError(duration);
                }
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                this.owner.connect();
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                this.owner.handleResult(this.extras);
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                this.owner.sendHeartbeat(this.extras);
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                this.owner.notifyStatusChanged();
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                this.owner.onHeartbeatTimeout();
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                if (this.extras != null) {
                    long requestId = this.extras.getLong(StringDecryptor.decode(""), -1L);
                    if (requestId > 0) {
                        SendCache.getInstance().complete(this.context, requestId);
                    }
                }
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                if (this.extras != null) {
                    long requestId = this.extras.getLong(StringDecryptor.decode(""), -1L);
                    if (requestId > 0) {
                        SendCache.getInstance().cancel(requestId);
                    }
                }
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                this.owner.canConnect();
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                this.owner.resetState();
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                this.owner.disable(this.context);
            } else if (this.action.equals(StringDecryptor.decode(""))) {
                this.owner.closeConnection();
                this.owner.pendingCode = 0;
                this.owner.resetErrorCode(0);
                this.owner.connect();
            }
        } catch (Throwable e) {
            Logger2.warnPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                    .append(e.getMessage())
                    .toString());
        }
    }
}
