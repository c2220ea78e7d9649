package cn.jiguang.alarm;

import android.os.Message;

import cn.jiguang.internal.JConstants;

import cn.jiguang.log.Logger2;
import cn.jiguang.scheduler.DelayedTask;

import app.telemetry.StringDecryptor;

final class HeartbeatTimeoutHandler extends DelayedTask {
    final HeartbeatManager manager;

    HeartbeatTimeoutHandler(HeartbeatManager heartbeatManager) {
        this.manager = heartbeatManager;
    }

    @Override
    public final void handleMessage(Message message) {
        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(JConstants.DEFAULT_HEARTBEAT_INTERVAL * 1000).toString());
        this.manager.handleTimeout(this.manager.context);
    }
}
